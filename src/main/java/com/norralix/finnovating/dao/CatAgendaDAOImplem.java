/*
 * Reads, writes and clears the catAgenda table of an EventDatabase through CatAgenda objects.
 * select maps the four columns of each row into a new CatAgenda, leaving selected at 0 because
 * that field has no column; insert writes the same four columns and delete removes all rows.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.CatAgenda;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

/**
 * Data access for the catAgenda table, the agenda's categories.
 */
public class CatAgendaDAOImplem implements GenericDAO<CatAgenda> {

    //CONSULTA

    @Override
    public ArrayList<CatAgenda> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        ArrayList<CatAgenda> listCategories = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM catAgenda", null);
        // An empty table gives back an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                CatAgenda catAgenda = new CatAgenda();
                catAgenda.setId(cursor.getInt(cursor.getColumnIndex("id")));
                catAgenda.setId_event(cursor.getInt(cursor.getColumnIndex("id_event")));
                catAgenda.setName(cursor.getString(cursor.getColumnIndex("name")));
                catAgenda.setColor(cursor.getString(cursor.getColumnIndex("color")));
                listCategories.add(catAgenda);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listCategories;
    }

    //INSERCIÓN

    @Override
    public boolean insert(CatAgenda catAgenda, EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", catAgenda.getId());
            values.put("id_event", catAgenda.getId_event());
            values.put("name", catAgenda.getName());
            values.put("color", catAgenda.getColor());
            // db.insert reports failure by returning -1 rather than throwing, so valido is true
            // only when a row id comes back.
            valido = db.insert("catAgenda", null, values) != -1;
        }
        return valido;
    }

    //BORRADO

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // No WHERE clause, so categories of every id_event are removed, not just those of one
            // event.
            db.execSQL("DELETE FROM catAgenda");
            valido = true;
        }
        return valido;
    }
}
