/*
 * Holds one event row and lets it move between Android components as a Parcel. writeToParcel
 * writes the eight fields in a fixed order, and the Parcel constructor reads them back in that
 * same order. CREATOR is the factory the platform calls to rebuild single instances and arrays.
 */
package com.norralix.finnovating.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event of the container, a row of the Event table. joined is 1 once the user has joined it;
 * an event_code other than 0 asks for an access code before login.
 */
public class Event implements Parcelable {

    private int id;
    private String name;
    private String logo;
    private String date_start;
    private String date_end;
    private String ubicacion;
    private int joined;
    private int event_code;

    public Event() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The Parcel carries no field
     * names, so a field moved or added on one side only shifts every later value onto the wrong
     * field.
     */
    protected Event(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
        date_start = in.readString();
        date_end = in.readString();
        ubicacion = in.readString();
        joined = in.readInt();
        event_code = in.readInt();
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR, and the platform looks it
     * up by that name to unparcel an Event.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Returns zero because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added here and to the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(date_start);
        dest.writeString(date_end);
        dest.writeString(ubicacion);
        dest.writeInt(joined);
        dest.writeInt(event_code);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public int getEvent_code() {
        return event_code;
    }

    public void setEvent_code(int event_code) {
        this.event_code = event_code;
    }
}
