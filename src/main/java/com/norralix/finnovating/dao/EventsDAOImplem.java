/*
 * Maps Event objects to the Event table of an EventDatabase. select builds one Event per row from
 * eight columns, insert writes the same eight, delete empties the table and setEventJoined sets
 * the joined column for one id. The class has no fields and asks the EventDatabase for a handle on
 * each call, so nothing is kept between calls.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Event;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

/**
 * Data access for the Event table, the cached events of the container.
 */
public class EventsDAOImplem implements GenericDAO<Event> {

    //CONSULTA

    @Override
    public ArrayList<Event> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        ArrayList<Event> listEvents = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Event", null);
        // With no rows moveToFirst is false and the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Event event = new Event();
                event.setId(cursor.getInt(cursor.getColumnIndex("id")));
                event.setName(cursor.getString(cursor.getColumnIndex("name")));
                event.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
                event.setDate_start(cursor.getString(cursor.getColumnIndex("date_start")));
                event.setDate_end(cursor.getString(cursor.getColumnIndex("date_end")));
                event.setUbicacion(cursor.getString(cursor.getColumnIndex("ubicacion")));
                event.setEvent_code(cursor.getInt(cursor.getColumnIndex("event_code")));
                // joined is read as an int; setEventJoined writes 1 into this column.
                event.setJoined(cursor.getInt(cursor.getColumnIndex("joined")));
                listEvents.add(event);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listEvents;
    }

    //INSERCIÓN

    @Override
    public boolean insert(Event event, EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", event.getId());
            values.put("name", event.getName());
            values.put("logo", event.getLogo());
            values.put("date_start", event.getDate_start());
            values.put("date_end", event.getDate_end());
            values.put("ubicacion", event.getUbicacion());
            values.put("event_code", event.getEvent_code());
            values.put("joined", event.getJoined());
            // db.insert returns -1 on failure instead of throwing, so valido is true only when a
            // row id comes back.
            valido = db.insert("Event", null, values) != -1;
        }
        return valido;
    }

    //BORRADO

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // Removing every row also drops all joined values, so they come back only from
            // whatever Event objects are inserted next.
            db.execSQL("DELETE FROM Event");
            valido = true;
        }
        return valido;
    }

    /**
     * Marks the event with this id as joined (joined = 1).
     */
    public boolean setEventJoined(EventDatabase eventDatabase, int id) {
        // valido turns true whenever a writable database is returned; the count of updated rows
        // from db.update is not read, so an id with no row still yields true.
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("joined", 1);
            // Only the joined column changes and the other columns keep their values; for id 12
            // the args are {"12"} and each row with id 12 gets joined = 1.
            db.update("Event", values, "id = ?", new String[]{String.valueOf(id)});
            valido = true;
        }
        return valido;
    }
}
