package com.norralix.finnovating.dao;

import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

/**
 * Read, store and clear one table of an event's database.
 */
public interface GenericDAO<T> {
    ArrayList<T> select(EventDatabase eventDatabase);
    boolean insert(T t, EventDatabase eventDatabase);
    boolean delete(EventDatabase eventDatabase);
}
