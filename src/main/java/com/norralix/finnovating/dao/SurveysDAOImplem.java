/*
 * Maps rows of the surveys table, with columns id, name, desc, uri and sort, to Survey objects.
 * select reads every row into a new list, insert writes one object with its own id, and delete
 * removes all rows. No state is kept in the class; each call opens its database from the given
 * EventDatabase.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Survey;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class SurveysDAOImplem implements GenericDAO<Survey>{

    @Override
    public ArrayList<Survey> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM surveys";
        ArrayList<Survey> listSurveys = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // If the table is empty, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Survey survey = new Survey();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String uri = cursor.getString(cursor.getColumnIndex("uri"));
                // The sort column is read as a string, not a number, and is passed to the Survey
                // as text.
                String sort = cursor.getString(cursor.getColumnIndex("sort"));
                survey.setId(id);
                survey.setName(name);
                survey.setDesc(desc);
                survey.setUri(uri);
                survey.setSort(sort);
                listSurveys.add(survey);
            } while (cursor.moveToNext());
        }
        // The cursor is released once all rows have been copied into Survey objects.
        cursor.close();
        return listSurveys;
    }

    @Override
    public boolean insert(Survey surveys, EventDatabase eventDatabase) {
        boolean valido = false;
        // Returns false when no writable database is available or the row is refused.
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id is taken from the object, so the stored row keeps the id the caller supplied.
            values.put("id", surveys.getId());
            values.put("name", surveys.getName());
            values.put("desc", surveys.getDesc());
            values.put("uri", surveys.getUri());
            values.put("sort", surveys.getSort());
            // A refused row makes insert return -1, and that becomes false.
            valido = db.insert("surveys", null, values) != -1;
        }
        return valido;
    }

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            String sql = "DELETE FROM surveys";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // This deletes every survey. True means only that execSQL completed without throwing.
            db.execSQL(sql);
            valido = true;
        }
        return valido;
    }
}
