/*
 * Value object for one row of the range table: an id, a size and a maximum attendee count. The
 * only constructor sets all three, and each can be replaced by its setter. COLUMN_SIZE holds the
 * non-ASCII column name, so it must match the table's column exactly.
 */
package com.norralix.finnovating.model;

public class Range {

    public static final String TABLE_NAME = "range";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SIZE = "tamaño";
    public static final String COLUMN_MAX = "max_attendees";

    private int id;
    private int size;
    private int maxAttendees;

    public Range(int id, int size, int maxAttendees) {
        this.id=id;
        this.size=size;
        this.maxAttendees=maxAttendees;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public int getMaxAttendees() {
        return maxAttendees;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMaxAttendees(int maxAttendees) {
        this.maxAttendees = maxAttendees;
    }
}
