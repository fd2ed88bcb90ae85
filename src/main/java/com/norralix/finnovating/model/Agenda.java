/*
 * A plain holder with one private field and one getter and setter pair per value. No method
 * computes, converts or checks anything, so each setter keeps exactly what it is given, and a
 * field never set reads as 0, 0.0f or null according to its type.
 */
package com.norralix.finnovating.model;

/**
 * One session of the event agenda, a row of the Agenda table.
 */
public class Agenda {

    private int id;
    /**
     * id_event is a bare int; nothing in this class ties it to an Event object.
     */
    private int id_event;
    private String name;
    private String desc;
    private String location;
    /**
     * speakers is one String, kept apart from list_speakers; nothing here links or splits the two.
     */
    private String speakers;
    /**
     * date, time_start and time_end are Strings, so no date or time format is parsed or checked
     * here.
     */
    private String date;
    private String time_start;
    private String time_end;
    private int my;
    /**
     * categories is one String, not a list; nothing in this class splits it.
     */
    private String categories;
    /**
     * rated is the only float field, while times_rated and my_rate are ints; no method derives one
     * from the others.
     */
    private float rated;
    private int times_rated;
    private int my_rate;
    private String url;
    private String list_speakers;
    /**
     * limited, capacity and assistants are independent ints; no setter compares assistants with
     * capacity or checks for negative values.
     */
    private int limited;
    private int capacity;
    private int assistants;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_event() {
        return id_event;
    }

    public void setId_event(int id_event) {
        this.id_event = id_event;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSpeakers() {
        return speakers;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public int getMy() {
        return my;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public float getRated() {
        return rated;
    }

    public void setRated(float rated) {
        this.rated = rated;
    }

    public int getTimes_rated() {
        return times_rated;
    }

    public void setTimes_rated(int times_rated) {
        this.times_rated = times_rated;
    }

    public int getMy_rate() {
        return my_rate;
    }

    public void setMy_rate(int my_rate) {
        this.my_rate = my_rate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getList_speakers() {
        return list_speakers;
    }

    public void setList_speakers(String list_speakers) {
        this.list_speakers = list_speakers;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getAssistants() {
        return assistants;
    }

    public void setAssistants(int assistants) {
        this.assistants = assistants;
    }
}
