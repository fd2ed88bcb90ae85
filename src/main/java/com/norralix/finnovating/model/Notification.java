/*
 * Plain data holder for one notification: its id, a date kept as text, the message and the user as
 * an int. The setters store each value exactly as given, with no check or conversion.
 */
package com.norralix.finnovating.model;

/**
 * A row of the notifications table.
 */
public class Notification {

    private int id;
    private String date;
    private String message;
    private int user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
