package com.norralix.finnovating.dao;

/**
 * Hands out a new DAO of each kind the screens use.
 */
public class DAOFactory {

    public EventsDAOImplem createEventsDAOImplem() {
        return new EventsDAOImplem();
    }

    public SessionsDAOImplem createSessionsDAOImplem() {
        return new SessionsDAOImplem();
    }

    public CatAgendaDAOImplem createCatAgendaDAOImplem() {
        return new CatAgendaDAOImplem();
    }

    public AttendeeDAOImplem createAttendeeDAO() {
        return new AttendeeDAOImplem();
    }
}
