/*
 * Maps rows of the notifications table to Notification objects and back through the GenericDAO
 * contract. select reads every row into a new list, insert writes one object as one row, and
 * delete empties the table. The class has no fields, so each call opens its database from the
 * EventDatabase it is given, and all state lives in the table.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Notification;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class NotisDAOImplem implements GenericDAO<Notification>{

    @Override
    public ArrayList<Notification> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM notifications";
        ArrayList<Notification> listNotis = new ArrayList<>();
        // The query has no ORDER BY, so the list follows whatever row order SQLite returns.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list, not
        // null, is returned.
        if (cursor.moveToFirst()) {
            do {
                Notification notification = new Notification();
                // Columns are looked up by name on every row, so these names must match the
                // table's column names exactly.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String message = cursor.getString(cursor.getColumnIndex("message"));
                int user = cursor.getInt(cursor.getColumnIndex("user"));
                notification.setId(id);
                notification.setDate(date);
                notification.setMessage(message);
                notification.setUser(user);
                listNotis.add(notification);
            } while (cursor.moveToNext());
        }
        // The cursor is closed once after the loop, which releases its window before the list is
        // handed back.
        cursor.close();
        return listNotis;
    }

    @Override
    public boolean insert(Notification noti, EventDatabase eventDatabase) {
        boolean valido = false;
        // Returns false when no writable database is available or the row is refused.
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id is written explicitly instead of being left to the database, so the stored
            // row keeps the id the object already carries.
            values.put("id", noti.getId());
            values.put("date", noti.getDate());
            values.put("message", noti.getMessage());
            values.put("user", noti.getUser());
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so any other result
            // counts as success.
            valido = db.insert("notifications", null, values) != -1;
        }
        return valido;
    }

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            String sql = "DELETE FROM notifications";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // The DELETE has no WHERE clause, so it removes every notification. execSQL throws
            // instead of returning a status, so true means only that the statement ran without
            // throwing.
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }
}
