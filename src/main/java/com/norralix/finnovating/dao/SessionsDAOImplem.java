/*
 * Keeps the Session table, which pairs an event number with a state number. select lists all
 * sessions, selectSession finds the one for a given event, and updateState changes the state of
 * the event whose id is stored in the app preferences. insert and delete add a row and clear the
 * table. The database comes from the EventDatabase argument on every call.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.model.Session;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class SessionsDAOImplem implements GenericDAO<Session>{

    @Override
    public ArrayList<Session> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM Session";
        ArrayList<Session> listSessions = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // With no rows, moveToFirst fails and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Session session = new Session();
                int event = cursor.getInt(cursor.getColumnIndex("event"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                session.setEvent(event);
                session.setState(state);
                listSessions.add(session);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listSessions;
    }

    public Session selectSession(EventDatabase eventDatabase, int id) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        // The event id is inlined as a number. For id 7 this gives SELECT * FROM Session WHERE
        // event = 7.
        String selectQuery = "SELECT * FROM Session WHERE event = " + id;
        // When no row matches, an unfilled Session comes back instead of null. When several match,
        // the last row read overwrites the earlier ones.
        Session session = new Session();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                int event = cursor.getInt(cursor.getColumnIndex("event"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                session.setEvent(event);
                session.setState(state);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return session;
    }

    public boolean updateState(EventDatabase eventDatabase, Context context, int state) {
        boolean valido = false;
        // The target event is not a parameter. It is read from stored preferences through the
        // context, so the row changed is the one for the event saved there.
        int id = PreferencesNorralix.getIdEvent(context);
        if (eventDatabase.getWritableDatabase() != null) {
            // With state 2 and stored event 7, this builds update Session set state = '2' where
            // event = 7. If no row has that event, nothing changes and true is still returned.
            String sql = "update Session set state = '" + state + "' where event = " + id;
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }

    @Override
    public boolean insert(Session session, EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("event", session.getEvent());
            values.put("state", session.getState());
            // The row id that insert returns is not inspected, so true here means only that a
            // writable database was obtained and the insert was attempted.
            db.insert("Session", null, values);
            valido = true;
        }
        return valido;
    }

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            String sql = "DELETE FROM Session";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // This clears every session row. True is reported once execSQL returns without
            // throwing.
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }
}
