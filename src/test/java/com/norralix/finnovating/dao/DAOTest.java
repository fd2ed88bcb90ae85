/*
 * Exercises each DAO against one EventDatabase built for id 12 under Robolectric. roundTrip
 * inserts two rows, selects them, deletes them all and checks that the table is empty; the other
 * tests cover targeted updates and look-ups by id. The tests rely on select returning rows in
 * insertion order, which here is also id order. A look-up for a missing id is expected to return
 * an object with empty fields, not null.
 */
package com.norralix.finnovating.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.model.Agenda;
import com.norralix.finnovating.model.Attendee;
import com.norralix.finnovating.model.CatAgenda;
import com.norralix.finnovating.model.Event;
import com.norralix.finnovating.model.Notification;
import com.norralix.finnovating.model.Roles;
import com.norralix.finnovating.model.Session;
import com.norralix.finnovating.model.Subrole;
import com.norralix.finnovating.model.Survey;
import com.norralix.finnovating.sqlite.EventDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DAOTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own database
     * handle.
     */
    private final EventDatabase db = new EventDatabase(app, 12);

    /** Stores two rows, reads them back, clears the table and checks that it is empty. */
    private <T> ArrayList<T> roundTrip(GenericDAO<T> dao, T first, T second) {
        assertTrue(dao.insert(first, db));
        assertTrue(dao.insert(second, db));
        ArrayList<T> rows = dao.select(db);
        assertEquals(2, rows.size());
        assertTrue(dao.delete(db));
        assertEquals(0, dao.select(db).size());
        return rows;
    }

    /**
     * Every agenda gets the same start time, my rate 4 and capacity 80, so only id and rated tell
     * two rows apart. Passing 3.5 also checks that a fractional float survives storage.
     */
    private static Agenda agenda(int id, float rated) {
        Agenda agenda = new Agenda();
        agenda.setId(id);
        agenda.setName("Session " + id);
        agenda.setTime_start("10:00");
        agenda.setRated(rated);
        agenda.setMy_rate(4);
        agenda.setCapacity(80);
        return agenda;
    }

    /**
     * The SoundCloud value is built from the id ("sc/1" for id 1), so a read-back shows which row
     * a field came from.
     */
    private static Attendee attendee(int id, String name, int noRead) {
        Attendee attendee = new Attendee();
        attendee.setId(id);
        attendee.setName(name);
        attendee.setApellido("Gil");
        attendee.setOrder(7);
        attendee.setNoRead(noRead);
        attendee.setSoundCloud("sc/" + id);
        return attendee;
    }

    @Test
    public void eachTableStoresReadsBackAndClears() {
        // get(0) is the first row inserted, so its rating of 3.5 must come back with zero delta.
        Agenda agenda = roundTrip(new AgendaDAOImplem(), agenda(1, 3.5f), agenda(2, 0)).get(0);
        assertEquals("Session 1", agenda.getName());
        assertEquals(3.5f, agenda.getRated(), 0);
        assertEquals(4, agenda.getMy_rate());
        assertEquals(80, agenda.getCapacity());

        // The same pair goes through two tables. The chats table is checked for the unread count
        // and SoundCloud on the first row, the attendee table for name and order on the second.
        Attendee chat = roundTrip(new AttendeeChatsDAOImplem(), attendee(1, "Ana", 3), attendee(2, "Luis", 0)).get(0);
        assertEquals(3, chat.getNoRead());
        assertEquals("sc/1", chat.getSoundCloud());
        Attendee attendee = roundTrip(new AttendeeDAOImplem(), attendee(1, "Ana", 3), attendee(2, "Luis", 0)).get(1);
        assertEquals("Luis", attendee.getName());
        assertEquals(7, attendee.getOrder());

        Notification noti = new Notification();
        noti.setId(5);
        noti.setMessage("Doors open");
        noti.setDate("2026-09-20 09:00");
        // The second row of each pair sets only its id, so a row whose other fields are unset must
        // store without error.
        Notification other = new Notification();
        other.setId(6);
        assertEquals("Doors open", roundTrip(new NotisDAOImplem(), noti, other).get(0).getMessage());

        Roles role = new Roles();
        role.setId(1);
        role.setColor("ff0000");
        Roles speaker = new Roles();
        speaker.setId(2);
        assertEquals("ff0000", roundTrip(new RolesDAOImplem(), role, speaker).get(0).getColor());

        Subrole subrole = new Subrole();
        subrole.setId(1);
        subrole.setName("Mentor");
        subrole.setNum_items(4);
        Subrole judge = new Subrole();
        judge.setId(2);
        assertEquals(4, roundTrip(new SubRolesDAOImplem(), subrole, judge).get(0).getNum_items());

        Survey survey = new Survey();
        survey.setId(1);
        survey.setUri("https://survey/1");
        survey.setSort("2");
        Survey last = new Survey();
        last.setId(2);
        assertEquals("2", roundTrip(new SurveysDAOImplem(), survey, last).get(0).getSort());

        // Sessions are built from an event id and a state, and the second row's state 2 reads
        // back.
        assertEquals(2, roundTrip(new SessionsDAOImplem(), new Session(11, 1), new Session(12, 2)).get(1).getState());

        CatAgenda category = new CatAgenda();
        category.setId(1);
        category.setName("Keynotes");
        category.setColor("00ff00");
        CatAgenda workshops = new CatAgenda();
        workshops.setId(2);
        assertEquals("00ff00", roundTrip(new CatAgendaDAOImplem(), category, workshops).get(0).getColor());

        Event event = new Event();
        event.setId(11);
        event.setUbicacion("Madrid");
        event.setEvent_code(1);
        Event forum = new Event();
        forum.setId(12);
        // Events keep the location and the event code.
        Event stored = roundTrip(new EventsDAOImplem(), event, forum).get(0);
        assertEquals("Madrid", stored.getUbicacion());
        assertEquals(1, stored.getEvent_code());
    }

    @Test
    public void agendaRatingAndLookUp() {
        AgendaDAOImplem dao = new AgendaDAOImplem();
        dao.insert(agenda(1, 0), db);
        dao.insert(agenda(2, 0), db);
        Agenda rated = agenda(2, 4.5f);
        rated.setTimes_rated(3);
        rated.setMy_rate(5);
        rated.setName("Renamed");
        dao.updateRate(db, rated);

        Agenda stored = dao.selectAgenda(db, 2);
        assertEquals(4.5f, stored.getRated(), 0);
        assertEquals(3, stored.getTimes_rated());
        assertEquals(5, stored.getMy_rate());
        assertEquals("Session 2", stored.getName());
        assertEquals(0, dao.selectAgenda(db, 1).getRated(), 0);

        dao.updateAgenda(rated, db);
        assertEquals("Renamed", dao.selectAgenda(db, 2).getName());
        // An unknown id yields an Agenda whose name is null, not a null object.
        assertEquals(null, dao.selectAgenda(db, 99).getName());
    }

    @Test
    public void readChatsRolesAndAttendeesById() {
        AttendeeChatsDAOImplem chats = new AttendeeChatsDAOImplem();
        chats.insert(attendee(1, "Ana", 3), db);
        chats.insert(attendee(2, "Luis", 2), db);
        // setReaded zeroes the unread count of attendee 1 only: 3 becomes 0 and the other row
        // keeps 2.
        chats.setReaded(db, 1);
        ArrayList<Attendee> rows = chats.select(db);
        assertEquals(0, rows.get(0).getNoRead());
        assertEquals(2, rows.get(1).getNoRead());

        RolesDAOImplem roles = new RolesDAOImplem();
        String[] names = {"Speaker", "Sponsor"};
        for (int i = 0; i < names.length; i++) {
            Roles role = new Roles();
            role.setId(i + 1);
            role.setName(names[i]);
            roles.insert(role, db);
        }
        assertEquals("Sponsor", roles.selectRole(db, 2).getName());
        // A missing role id returns a Roles object with a null name.
        assertEquals(null, roles.selectRole(db, 9).getName());

        // The factory hands out the same DAO types as direct construction, and a missing attendee
        // id 102 also gives a null name.
        AttendeeDAOImplem attendees = new DAOFactory().createAttendeeDAO();
        attendees.insert(attendee(101, "Ana", 0), db);
        attendees.insert(attendee(103, "Marta", 0), db);
        assertEquals("Marta", attendees.selectAttendee(db, 103).getName());
        assertEquals(null, attendees.selectAttendee(db, 102).getName());
    }

    @Test
    public void sessionStateAndJoinedEvents() {
        SessionsDAOImplem sessions = new DAOFactory().createSessionsDAOImplem();
        sessions.insert(new Session(11, 0), db);
        sessions.insert(new Session(12, 2), db);
        PreferencesNorralix.setIdEvent(11, app);
        // updateState takes the event from the current event id in preferences, not from an
        // argument. With 11 current, state 0 becomes 3 while event 12 keeps 2.
        sessions.updateState(db, app, 3);
        assertEquals(3, sessions.selectSession(db, 11).getState());
        assertEquals(2, sessions.selectSession(db, 12).getState());
        // A missing session comes back with event 0 rather than as null.
        assertEquals(0, sessions.selectSession(db, 13).getEvent());

        EventsDAOImplem events = new DAOFactory().createEventsDAOImplem();
        for (int id : new int[]{11, 12}) {
            Event event = new Event();
            event.setId(id);
            events.insert(event, db);
        }
        // setEventJoined marks only the given id: event 12 gets joined 1 and event 11 stays at 0.
        events.setEventJoined(db, 12);
        assertEquals(0, events.select(db).get(0).getJoined());
        assertEquals(1, events.select(db).get(1).getJoined());
    }
}
