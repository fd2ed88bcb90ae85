/*
 * Maps rows of the subroles table, each an id, a name and an item count, to Subrole objects.
 * select loads the whole table into a new list, insert stores one object as one row, and delete
 * empties the table. The class holds no fields, and each method opens the database from the
 * EventDatabase passed in.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Subrole;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class SubRolesDAOImplem implements GenericDAO<Subrole>{

    @Override
    public ArrayList<Subrole> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM subroles";
        ArrayList<Subrole> listSubroles = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table skips the loop, and the result is an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                Subrole subRoles = new Subrole();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // The column is named num_items. The local variable's spelling differs, but only
                // the column name string has to match the table.
                int num_iteams = cursor.getInt(cursor.getColumnIndex("num_items"));
                subRoles.setId(id);
                subRoles.setName(name);
                subRoles.setNum_items(num_iteams);
                listSubroles.add(subRoles);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listSubroles;
    }

    @Override
    public boolean insert(Subrole subRoles, EventDatabase eventDatabase) {
        boolean valido = false;
        // Returns false when no writable database is available or the row is refused.
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The object's own id is stored, not one generated by the database.
            values.put("id", subRoles.getId());
            values.put("name", subRoles.getName());
            values.put("num_items", subRoles.getNum_items());
            // insert yields -1 on error, so any other row id counts as a success.
            valido = db.insert("subroles", null, values) != -1;
        }
        return valido;
    }

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            String sql = "DELETE FROM subroles";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // The DELETE has no WHERE clause, so every subrole row is removed. True reports only
            // that execSQL did not throw.
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }


}
