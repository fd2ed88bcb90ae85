package com.norralix.finnovating.model;

import java.io.Serializable;

/**
 * An agenda category, a row of the catAgenda table. selected only lives in memory: 1 marks the
 * category chosen in the filter.
 */
public class CatAgenda implements Serializable {

    private int id;
    private int id_event;
    private String name;
    private String color;
    private int selected;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
