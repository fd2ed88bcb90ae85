/*
 * Builds the events screen: it inflates activity_events, sets the title from PreferencesNorralix,
 * and on first creation places an EventsItemFragment holding every row the events DAO reads from
 * EventDatabase into events_container.
 */
package com.norralix.finnovating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.DAOFactory;
import com.norralix.finnovating.sqlite.EventDatabase;

/**
 * The events screen: the container's title and the cached events in an EventsItemFragment.
 */
public class EventsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        setTitle(PreferencesNorralix.getTitleEvent(this));

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment it already had, so replacing it again is skipped.
        if (savedInstanceState == null) {
            EventDatabase eventDatabase = new EventDatabase(this, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.events_container, EventsItemFragment.newInstance(new DAOFactory().createEventsDAOImplem().select(eventDatabase)))
                    .commit();
        }
    }
}
