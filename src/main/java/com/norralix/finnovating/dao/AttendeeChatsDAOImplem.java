/*
 * Copies chat contacts between the SQLite table Attendee_messages and Attendee objects. select
 * loads every row, insert adds one row, delete empties the table, and setReaded clears the noRead
 * value of one row. Each method opens the EventDatabase helper itself and keeps no state between
 * calls. Column names are repeated in select and insert, so a new column needs both.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Attendee;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class AttendeeChatsDAOImplem implements GenericDAO<Attendee> {

    //CONSULTA

    @Override
    public ArrayList<Attendee> select(EventDatabase eventDatabase) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + "Attendee_messages";
        ArrayList<Attendee> resultado = new ArrayList<Attendee>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Creates one new Attendee per row and fills it straight from the cursor.
                Attendee attendee = new Attendee();
                attendee.setId(cursor.getInt(cursor.getColumnIndex("id")));
                attendee.setEvent(cursor.getInt(cursor.getColumnIndex("event")));
                attendee.setName(cursor.getString(cursor.getColumnIndex("name")));
                attendee.setApellido(cursor.getString(cursor.getColumnIndex("apellido")));
                attendee.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                attendee.setCompany(cursor.getString(cursor.getColumnIndex("company")));
                attendee.setImg(cursor.getString(cursor.getColumnIndex("img")));
                attendee.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                attendee.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                attendee.setWeb(cursor.getString(cursor.getColumnIndex("web")));
                attendee.setLinkedin(cursor.getString(cursor.getColumnIndex("linkedin")));
                attendee.setTwitter(cursor.getString(cursor.getColumnIndex("twitter")));
                attendee.setFacebook(cursor.getString(cursor.getColumnIndex("facebook")));
                attendee.setBehance(cursor.getString(cursor.getColumnIndex("behance")));
                attendee.setYoutube(cursor.getString(cursor.getColumnIndex("youtube")));
                attendee.setContactmail(cursor.getString(cursor.getColumnIndex("contactmail")));
                attendee.setInstagram(cursor.getString(cursor.getColumnIndex("instagram")));
                // The flag columns carry an is_ prefix in the table, but they are set through
                // setVip, setSponsor, setSpeaker, setExhibitor and setFavorite.
                attendee.setVip(cursor.getInt(cursor.getColumnIndex("is_vip")));
                attendee.setSponsor(cursor.getInt(cursor.getColumnIndex("is_sponsor")));
                attendee.setSpeaker(cursor.getInt(cursor.getColumnIndex("is_speaker")));
                attendee.setExhibitor(cursor.getInt(cursor.getColumnIndex("is_exhibitor")));
                attendee.setFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
                attendee.setNote(cursor.getString(cursor.getColumnIndex("note")));
                attendee.setScore(cursor.getInt(cursor.getColumnIndex("score")));
                // Column orderTime is read into setOrder.
                attendee.setOrder(cursor.getInt(cursor.getColumnIndex("orderTime")));
                attendee.setSubroles(cursor.getString(cursor.getColumnIndex("subroles")));
                // noRead holds the per-contact unread value that setReaded sets back to 0.
                attendee.setNoRead(cursor.getInt(cursor.getColumnIndex("noRead")));
                attendee.setSoundCloud(cursor.getString(cursor.getColumnIndex("soundcloud")));
                resultado.add(attendee);
            } while (cursor.moveToNext());
        }

        // The cursor is closed only after all rows have been copied.
        cursor.close();
        return resultado;
    }

    //INSERCIÓN

    @Override
    public boolean insert(Attendee attendee, EventDatabase eventDatabase) {
        boolean result;

        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id is taken from the object, so the table row keeps the same id as the model.
            values.put("id", attendee.getId());
            values.put("event", attendee.getEvent());
            values.put("name", attendee.getName());
            values.put("apellido", attendee.getApellido());
            values.put("position", attendee.getPosition());
            values.put("company", attendee.getCompany());
            values.put("img", attendee.getImg());
            values.put("role", attendee.getRole());
            values.put("description", attendee.getDescription());
            values.put("web", attendee.getWeb());
            values.put("linkedin", attendee.getLinkedin());
            values.put("twitter", attendee.getTwitter());
            values.put("facebook", attendee.getFacebook());
            values.put("behance", attendee.getBehance());
            values.put("youtube", attendee.getYoutube());
            values.put("contactmail", attendee.getContactmail());
            values.put("instagram", attendee.getInstagram());
            values.put("is_vip", attendee.getVip());
            values.put("is_sponsor", attendee.getSponsor());
            values.put("is_speaker", attendee.getSpeaker());
            values.put("is_exhibitor", attendee.getExhibitor());
            values.put("is_favorite", attendee.getFavorite());
            values.put("note", attendee.getNote());
            values.put("soundcloud", attendee.getSoundCloud());
            values.put("orderTime", attendee.getOrder());
            values.put("score", attendee.getScore());
            values.put("noRead", attendee.getNoRead());
            values.put("subroles", attendee.getSubroles());

            // A true result here means the insert was issued on a writable database. Unlike in the
            // Agenda insert, the row id that insert returns plays no part in the result.
            db.insert("Attendee_messages", null, values);
            result = true;
        }
        else
            result=false;

        return result;
    }

    //BORRADO

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean result;

        if (eventDatabase.getWritableDatabase() != null) {
            // Deletes every row of the table with no condition.
            String DELETE_FROM_ATTENDEE_MESSAGES = "DELETE FROM " + "Attendee_messages";
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            db.execSQL(DELETE_FROM_ATTENDEE_MESSAGES);
            result = true;
        }
        else
            result=false;

        return result;
    }


    /**
     * Sets noRead to 0 on the row whose id matches. For id 12 the statement is "update
     * Attendee_messages set noRead = 0 where id = 12". When no row matches, the table is unchanged
     * and the method still returns true.
     */
    public boolean setReaded(EventDatabase eventDatabase,int id) {
        boolean result;

        // When no writable database is returned, nothing changes and false is returned.
        if (eventDatabase.getWritableDatabase() != null) {
            String QUERY = "update Attendee_messages set noRead = 0 where id = " + id ;
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            db.execSQL(QUERY);
            result = true;
        }
        else
            result=false;

        return result;
    }
}
