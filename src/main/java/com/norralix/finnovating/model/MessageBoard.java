/*
 * Plain data holder for one message-board entry, pairing the column-name constants of the
 * messageBoard table with mutable fields that mirror those columns. Replies are modelled twice:
 * reply_of holds another entry's id as an int, while boardsReply holds child entries in memory.
 * Nothing here links the two, so code that builds a thread must fill the list from reply_of values
 * itself.
 */
package com.norralix.finnovating.model;

import java.util.ArrayList;

public class MessageBoard {

    public static final String TABLE_NAME = "messageBoard";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ID_BOARD = "id_board";
    public static final String COLUMN_USER = "user";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_LIKED = "liked";
    public static final String COLUMN_TIMES_LIKED = "times_liked";
    public static final String COLUMN_REPLY_OF = "reply_of";
    public static final String COLUMN_READED = "readed";

     private int id;
     private int id_board;
     private int user;
     private String message;
     /**
      * The date stays a String, so any parsing or ordering is left to callers, for example a
      * comparator calling compareTo on it.
      */
     private String date;
     private int liked;
     private int times_liked;
     private int reply_of;
     private int readed;
     /**
      * Starts as an empty list, so getBoardsReply returns null only after setBoardsReply(null).
      * The setter keeps the caller's list reference itself, so later changes to that list show
      * through here.
      */
     private ArrayList<MessageBoard> boardsReply = new ArrayList<>();

    public ArrayList<MessageBoard> getBoardsReply() {
        return boardsReply;
    }

    public void setBoardsReply(ArrayList<MessageBoard> boardsReply) {
        this.boardsReply = boardsReply;
    }

    public int getReply_of() {
        return reply_of;
    }

    public void setReply_of(int reply_of) {
        this.reply_of = reply_of;
    }

    public int getTimes_liked() {
        return times_liked;
    }

    public void setTimes_liked(int times_liked) {
        this.times_liked = times_liked;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getId_board() {
        return id_board;
    }

    public void setId_board(int id_board) {
        this.id_board = id_board;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

}
