/*
 * Copies agenda entries between the SQLite table Agenda and Agenda objects, one object per row.
 * select loads the whole table and selectAgenda loads one id. insert adds a row, updateAgenda
 * rewrites every column of the row with the same id, updateRate rewrites only the three rating
 * columns, and delete empties the table. Each method opens the EventDatabase helper itself and
 * keeps no state between calls. The same nineteen column names are repeated in select,
 * selectAgenda, insert and updateAgenda, so a new column must be added to all four, or it will be
 * written but never read, or read but never written.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Agenda;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class AgendaDAOImplem implements GenericDAO<Agenda> {

    //CONSULTA

    @Override
    public ArrayList<Agenda> select(EventDatabase eventDatabase) {
        Agenda agenda;
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQueryById = "SELECT * FROM " + "Agenda";
        ArrayList<Agenda> resultado = new ArrayList<Agenda>();
        Cursor cursor = db.rawQuery(selectQueryById, null);
        // Walks the rows with moveToFirst and then moveToNext. An empty table skips the loop and
        // returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // A new object is created for each row, so list entries share no state.
                agenda = new Agenda();
                int id =  cursor.getInt(cursor.getColumnIndex("id"));
                int id_event = cursor.getInt(cursor.getColumnIndex("id_event"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String location = cursor.getString(cursor.getColumnIndex("location"));
                String speakers = cursor.getString(cursor.getColumnIndex("speakers"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String time_start = cursor.getString(cursor.getColumnIndex("time_start"));
                String time_end = cursor.getString(cursor.getColumnIndex("time_end"));
                int my =  cursor.getInt(cursor.getColumnIndex("my"));
                String categories = cursor.getString(cursor.getColumnIndex("categories"));
                // rated is read as a float, while times_rated and my_rated are read as ints.
                float rated =  cursor.getFloat(cursor.getColumnIndex("rated"));
                int times_rated =  cursor.getInt(cursor.getColumnIndex("times_rated"));
                int my_rated =  cursor.getInt(cursor.getColumnIndex("my_rated"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String list_speakers = cursor.getString(cursor.getColumnIndex("list_speakers"));
                int limited =  cursor.getInt(cursor.getColumnIndex("limited"));
                int capacity =  cursor.getInt(cursor.getColumnIndex("capacity"));
                int assistants =  cursor.getInt(cursor.getColumnIndex("assistants"));
                



                agenda.setId(id);
                agenda.setId_event(id_event);
                agenda.setName(name);
                agenda.setDesc(desc);
                agenda.setLocation(location);
                agenda.setSpeakers(speakers);
                agenda.setDate(date);
                agenda.setTime_start(time_start);
                agenda.setTime_end(time_end);
                agenda.setMy(my);
                agenda.setCategories(categories);
                agenda.setRated(rated);
                agenda.setTimes_rated(times_rated);
                // Column my_rated feeds setMy_rate, because the table and the model use different
                // names here.
                agenda.setMy_rate(my_rated);
                agenda.setUrl(url);
                agenda.setList_speakers(list_speakers);
                agenda.setLimited(limited);
                agenda.setCapacity(capacity);
                agenda.setAssistants(assistants);
                
                resultado.add(agenda);
            } while (cursor.moveToNext());
        }

        // Closes the cursor to release the query result once every row has been copied.
        cursor.close();
        return resultado;
    }

    //INSERCIÓN

    @Override
    public boolean insert(Agenda agenda, EventDatabase eventDatabase) {
        boolean result;

        // Returns false without writing when no writable database is available, and false when
        // the row is refused.
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();

            // The id is taken from the object, not generated here.
            values.put("id", agenda.getId());
            values.put("id_event", agenda.getId_event());
            values.put("name", agenda.getName());
            values.put("desc", agenda.getDesc());
            values.put("location", agenda.getLocation());
            values.put("speakers", agenda.getSpeakers());
            values.put("date", agenda.getDate());
            values.put("time_start", agenda.getTime_start());
            values.put("time_end", agenda.getTime_end());
            values.put("my", agenda.getMy());
            values.put("categories", agenda.getCategories());
            values.put("rated", agenda.getRated());
            values.put("times_rated", agenda.getTimes_rated());
            values.put("my_rated", agenda.getMy_rate());
            values.put("url", agenda.getUrl());
            values.put("list_speakers", agenda.getList_speakers());
            values.put("limited", agenda.getLimited());
            values.put("capacity", agenda.getCapacity());
            values.put("assistants", agenda.getAssistants());

            // SQLiteDatabase.insert returns the new row id, or -1 on error, so any other value
            // counts as success.
            result = db.insert("Agenda", null, values) != -1;
        }
        else
            result=false;

        return result;
    }

    //BORRADO

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean result;

        // When no writable database is returned, the table is left as it is and false is returned.
        if (eventDatabase.getWritableDatabase() != null) {
            // Removes every row of Agenda with no condition, whatever its event id.
            String DELETE_FROM_AGENDA = "DELETE FROM " + "Agenda";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            db.execSQL(DELETE_FROM_AGENDA);
            result = true;
        }
        else
            result = false;
        return result;
    }

    public boolean updateAgenda(Agenda agenda, EventDatabase eventDatabase) {
        // The result starts as true, so it is true whenever a writable database is obtained,
        // whether or not a row with this id existed.
        boolean result = true;

        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("id", agenda.getId());
            values.put("id_event", agenda.getId_event());
            values.put("name", agenda.getName());
            values.put("desc", agenda.getDesc());
            values.put("location", agenda.getLocation());
            values.put("speakers", agenda.getSpeakers());
            values.put("date", agenda.getDate());
            values.put("time_start", agenda.getTime_start());
            values.put("time_end", agenda.getTime_end());
            values.put("my", agenda.getMy());
            values.put("categories", agenda.getCategories());
            values.put("rated", agenda.getRated());
            values.put("times_rated", agenda.getTimes_rated());
            values.put("my_rated", agenda.getMy_rate());
            values.put("url", agenda.getUrl());
            values.put("list_speakers", agenda.getList_speakers());
            values.put("limited", agenda.getLimited());
            values.put("capacity", agenda.getCapacity());
            values.put("assistants", agenda.getAssistants());

            // Matches on id through a bound argument. The id is also in values, so the row keeps
            // the same id.
            db.update("Agenda", values, "id= ?", new String[]{String.valueOf(agenda.getId())});
        }
        else
            result=false;

        return result;
    }

    /**
     * Returns true when the statement was run, and says nothing about how many rows matched.
     */
    public boolean updateRate(EventDatabase eventDatabase, Agenda agenda) {
        boolean result;

        if (eventDatabase.getWritableDatabase() != null) {
            // Builds the statement from the object's values. For example, rated 4.5, times_rated
            // 2, my_rated 5 and id 10 give "update Agenda set rated = 4.5, times_rated = 2,
            // my_rated = 5 where id = 10". All other columns keep their stored values.
            String QUERY = "update Agenda set rated = " + agenda.getRated() + ", times_rated = " + agenda.getTimes_rated() + ", my_rated = " + agenda.getMy_rate() + " where id = " + agenda.getId();
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            db.execSQL(QUERY);
            result = true;
        }
        else
            result = false;
        return result;
    }


    /**
     * Never returns null. When no row has the id, the result is a fresh Agenda whose setters were
     * never called.
     */
    public Agenda selectAgenda(EventDatabase eventDatabase, int idAgenda) {
        Agenda agenda;
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        // For id 7 the query is "SELECT * FROM Agenda WHERE id = 7".
        String selectQueryById = "SELECT * FROM " + "Agenda" + " WHERE id = " + idAgenda;
        agenda = new Agenda();
        Cursor cursor = db.rawQuery(selectQueryById, null);
        if (cursor.moveToFirst()) {
            // Every matching row is copied into the same object, so if several rows share the id,
            // the last one read wins.
            do {
                int id =  cursor.getInt(cursor.getColumnIndex("id"));
                int id_event = cursor.getInt(cursor.getColumnIndex("id_event"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String location = cursor.getString(cursor.getColumnIndex("location"));
                String speakers = cursor.getString(cursor.getColumnIndex("speakers"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String time_start = cursor.getString(cursor.getColumnIndex("time_start"));
                String time_end = cursor.getString(cursor.getColumnIndex("time_end"));
                int my =  cursor.getInt(cursor.getColumnIndex("my"));
                String categories = cursor.getString(cursor.getColumnIndex("categories"));
                float rated =  cursor.getFloat(cursor.getColumnIndex("rated"));
                int times_rated =  cursor.getInt(cursor.getColumnIndex("times_rated"));
                int my_rated =  cursor.getInt(cursor.getColumnIndex("my_rated"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String list_speakers = cursor.getString(cursor.getColumnIndex("list_speakers"));
                int limited =  cursor.getInt(cursor.getColumnIndex("limited"));
                int capacity =  cursor.getInt(cursor.getColumnIndex("capacity"));
                int assistants =  cursor.getInt(cursor.getColumnIndex("assistants"));

                agenda.setId(id);
                agenda.setId_event(id_event);
                agenda.setName(name);
                agenda.setDesc(desc);
                agenda.setLocation(location);
                agenda.setSpeakers(speakers);
                agenda.setDate(date);
                agenda.setTime_start(time_start);
                agenda.setTime_end(time_end);
                agenda.setMy(my);
                agenda.setCategories(categories);
                agenda.setRated(rated);
                agenda.setTimes_rated(times_rated);
                agenda.setMy_rate(my_rated);
                agenda.setUrl(url);
                agenda.setList_speakers(list_speakers);
                agenda.setLimited(limited);
                agenda.setCapacity(capacity);
                agenda.setAssistants(assistants);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return agenda;

    }
}
