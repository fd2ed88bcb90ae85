/*
 * Plain data holder for a survey's id, name, desc, uri and sort. Unlike the int sort of
 * CatSponsor, sort here is a String, so a text comparison of it puts "10" before "2".
 */
package com.norralix.finnovating.model;

/**
 * A row of the surveys table.
 */
public class Survey {

    private int id;
    private String name;
    private String desc;
    private String uri;
    private String sort;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
