/*
 * Plain data holder for a role's id, name and color. The color is stored as the string it is given
 * and is never parsed here.
 */
package com.norralix.finnovating.model;

/**
 * A row of the roles table.
 */
public class Roles {

    private int id;
    private String name;
    private String color;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
