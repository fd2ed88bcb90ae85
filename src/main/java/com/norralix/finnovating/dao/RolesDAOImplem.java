/*
 * Maps rows of the roles table, each an id, a name and a color, to Roles objects. select loads the
 * whole table, selectRole looks up one role by id, insert adds one row and delete clears the
 * table. Each method opens the database from the EventDatabase it is passed, and the class keeps
 * no state of its own between calls.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Roles;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class RolesDAOImplem implements GenericDAO<Roles>{

    @Override
    public ArrayList<Roles> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM roles";
        ArrayList<Roles> listRoles = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table skips the loop, so select returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                Roles roles = new Roles();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String color = cursor.getString(cursor.getColumnIndex("color"));
                roles.setId(id);
                roles.setName(name);
                roles.setColor(color);
                listRoles.add(roles);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listRoles;
    }

    @Override
    public boolean insert(Roles roles, EventDatabase eventDatabase) {
        boolean valido = false;
        // Returns false when no writable database is available or the row is refused.
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id comes from the object, so a role keeps the same id it had before it was
            // stored.
            values.put("id", roles.getId());
            values.put("name", roles.getName());
            values.put("color", roles.getColor());
            // A result of -1 from insert marks a refused row, and that turns into false.
            valido = db.insert("roles", null, values) != -1;
        }
        return valido;
    }

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            String sql = "DELETE FROM roles";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // This removes every role row. Success is reported once execSQL returns without
            // throwing.
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }

    public Roles selectRole(EventDatabase eventDatabase, int idRole) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        // The int id is concatenated into the SQL as a decimal, so idRole 3 gives SELECT * FROM
        // roles where id = 3.
        String selectQuery = "SELECT * FROM roles where id = " + idRole;
        // The object is created before the query, so when no row matches, the caller gets an
        // unfilled Roles rather than null.
        Roles roles = new Roles();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            // If several rows share the id, each pass overwrites the same object, so the last row
            // read wins.
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String color = cursor.getString(cursor.getColumnIndex("color"));
                roles.setId(id);
                roles.setName(name);
                roles.setColor(color);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return roles;
    }
}
