/*
 * Plain data holder for a subrole's id, name and num_items count. The setters store values as
 * given with no range check, so a negative count is kept as it is.
 */
package com.norralix.finnovating.model;

/**
 * A row of the subroles table.
 */
public class Subrole {

    private int id;
    private String name;
    private int num_items;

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

    public int getNum_items() {
        return num_items;
    }

    public void setNum_items(int num_items) {
        this.num_items = num_items;
    }
}
