package com.norralix.finnovating.model;

/**
 * A sponsor category; its sort gives the order of the categories.
 */
public class CatSponsor {

    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
