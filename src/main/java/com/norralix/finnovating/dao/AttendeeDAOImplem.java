/*
 * Maps between Attendee objects and the Attendee table of an EventDatabase. select and
 * selectAttendee both go through the private read helper, which runs a query and turns every
 * cursor row into a new Attendee column by column; insert writes the same columns back from the
 * getters, and delete empties the table. The class has no fields and asks the EventDatabase passed
 * in for a database handle on each call, so one instance can serve several databases.
 */
package com.norralix.finnovating.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norralix.finnovating.model.Attendee;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

/**
 * Data access for the Attendee table, the attendees of the event.
 */
public class AttendeeDAOImplem implements GenericDAO<Attendee> {

    //CONSULTA

    @Override
    public ArrayList<Attendee> select(EventDatabase eventDatabase) {
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
        return read(eventDatabase, "SELECT * FROM Attendee", null);
    }

    /**
     * Returns a blank Attendee, never null, when no row has this id. If several rows match, the
     * last one read wins.
     */
    public Attendee selectAttendee(EventDatabase eventDatabase, int id) {
        // The id is bound to the ? placeholder as a string rather than pasted into the SQL; for id
        // 7 the query runs with args {"7"}.
        ArrayList<Attendee> attendees = read(eventDatabase, "SELECT * FROM Attendee WHERE id = ?", new String[]{String.valueOf(id)});
        return attendees.isEmpty() ? new Attendee() : attendees.get(attendees.size() - 1);
    }

    /**
     * Shared row mapper: args is null when the query has no placeholders, and the result is a new
     * list that is empty, not null, when nothing matches.
     */
    private ArrayList<Attendee> read(EventDatabase eventDatabase, String query, String[] args) {
        SQLiteDatabase db = eventDatabase.getReadableDatabase();
        ArrayList<Attendee> resultado = new ArrayList<Attendee>();
        Cursor cursor = db.rawQuery(query, args);
        // moveToFirst is false for an empty result, so the do-while body never runs then;
        // otherwise the body reads the first row before moveToNext advances.
        if (cursor.moveToFirst()) {
            do {
                Attendee attendee = new Attendee();
                // Columns are looked up by name, so the order of columns in the table does not
                // matter, only that each named column exists.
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
                // The is_* columns are copied as ints into the vip, sponsor, speaker, exhibitor
                // and favorite fields with no conversion, so any stored int passes through
                // unchanged.
                attendee.setVip(cursor.getInt(cursor.getColumnIndex("is_vip")));
                attendee.setSponsor(cursor.getInt(cursor.getColumnIndex("is_sponsor")));
                attendee.setSpeaker(cursor.getInt(cursor.getColumnIndex("is_speaker")));
                attendee.setExhibitor(cursor.getInt(cursor.getColumnIndex("is_exhibitor")));
                attendee.setFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
                attendee.setNote(cursor.getString(cursor.getColumnIndex("note")));
                attendee.setScore(cursor.getInt(cursor.getColumnIndex("score")));
                // Column orderTime fills the order field; the two names differ.
                attendee.setOrder(cursor.getInt(cursor.getColumnIndex("orderTime")));
                attendee.setSubroles(cursor.getString(cursor.getColumnIndex("subroles")));
                attendee.setSoundCloud(cursor.getString(cursor.getColumnIndex("soundcloud")));
                // noRead has no column in this mapping, so attendees built here keep noRead at 0.
                resultado.add(attendee);
            } while (cursor.moveToNext());
        }
        // The Attendee objects already hold their own values, so closing the cursor here leaves
        // the returned list usable.
        cursor.close();
        return resultado;
    }

    //INSERCIÓN

    @Override
    public boolean insert(Attendee attendee, EventDatabase eventDatabase) {
        // valido reports only that a writable database was returned; it becomes true once
        // db.insert has been called.
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id comes from the object rather than being generated by the table, and each
            // column that read maps is written back under the same name, orderTime and soundcloud
            // included.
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
            values.put("score", attendee.getScore());
            values.put("orderTime", attendee.getOrder());
            values.put("subroles", attendee.getSubroles());
            values.put("soundcloud", attendee.getSoundCloud());
            // The row id returned by db.insert is not read here, unlike CatAgendaDAOImplem.insert,
            // which compares it with -1.
            db.insert("Attendee", null, values);
            valido = true;
        }
        return valido;
    }

    //BORRADO

    @Override
    public boolean delete(EventDatabase eventDatabase) {
        boolean valido = false;
        if (eventDatabase.getWritableDatabase() != null) {
            SQLiteDatabase db = eventDatabase.getWritableDatabase();
            // One statement clears every attendee row and keeps the table, so a later insert
            // writes into an empty table.
            db.execSQL("DELETE FROM Attendee");
            valido = true;
        }
        return valido;
    }
}
