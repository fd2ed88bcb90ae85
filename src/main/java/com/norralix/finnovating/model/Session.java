package com.norralix.finnovating.model;

/**
 * The join state of the user in one event, a row of the Session table.
 */
public class Session {

    private int event;
    private int state;

    public Session() {
    }

    public Session(int event, int state) {
        this.event = event;
        this.state = state;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
