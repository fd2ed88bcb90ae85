/*
 * Checks PreferencesNorralix against Robolectric's application preferences. Token, user id and
 * unread counters are kept per event id, so changing the event id shows another set of them. The
 * title, colour, first-run flag and push queues read back as they were set. The colour falls back
 * to a default when the stored text does not parse.
 */
package com.norralix.finnovating.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesNorralixTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The values are stored under event 11, and the total is the two counters added (3 + 2 = 5).
     * Switching to 12 shows the defaults: an empty token, a null id and zero unread. Switching
     * back brings the stored values again, while the title is the same under both ids.
     */
    @Test
    public void theEventIdPicksTheFileOfTokenIdAndUnreadCounts() {
        PreferencesNorralix.setTitleEvent(app, "Finnovating Week");
        PreferencesNorralix.setIdEvent(11, app);
        PreferencesNorralix.setToken(app, "tok-ana");
        PreferencesNorralix.setId(101, app);
        PreferencesNorralix.setNotisNoRead(app, 3);
        PreferencesNorralix.setBoardsNoRead(app, 2);
        assertEquals(5, PreferencesNorralix.getTotalNoRead(app));

        PreferencesNorralix.setIdEvent(12, app);
        assertEquals("", PreferencesNorralix.getToken(app));
        // getId reads back a String: 101 stored as an int returns "101", and null when nothing is
        // stored for the event.
        assertNull(PreferencesNorralix.getId(app));
        assertEquals(0, PreferencesNorralix.getTotalNoRead(app));
        assertEquals("Finnovating Week", PreferencesNorralix.getTitleEvent(app));

        PreferencesNorralix.setIdEvent(11, app);
        assertEquals("tok-ana", PreferencesNorralix.getToken(app));
        assertEquals("101", PreferencesNorralix.getId(app));
    }

    @Test
    public void colourFirstRunAndPushQueues() {
        assertEquals(Color.parseColor("#3b8bec"), PreferencesNorralix.getColor(app));
        // The colour is six hex digits without a leading #, so ff0000 reads back as Color.RED.
        // Text that does not parse brings back the default instead of failing.
        PreferencesNorralix.setAppColor("ff0000", app);
        assertEquals(Color.RED, PreferencesNorralix.getColor(app));
        PreferencesNorralix.setAppColor("not a colour", app);
        assertEquals(Color.parseColor("#3b8bec"), PreferencesNorralix.getColor(app));

        assertEquals(0, PreferencesNorralix.getFirstTime(app));
        PreferencesNorralix.setFirstTime(1, app);
        assertEquals(1, PreferencesNorralix.getFirstTime(app));

        // The queue setters store their string unchanged, separators included, and the getters
        // return it as is.
        PreferencesNorralix.setMessage("m---", app);
        PreferencesNorralix.setBoard("b---", app);
        PreferencesNorralix.setNoti("n---", app);
        assertEquals("m---", PreferencesNorralix.getMessage(app));
        assertEquals("b---", PreferencesNorralix.getBoard(app));
        assertEquals("n---", PreferencesNorralix.getNoti(app));
    }
}
