/*
 * Tests the agenda category filter. Categories stored in the database fill a checkable list, a tap
 * checks one row, and the filter menu item finishes with that category as the result. The choice
 * lives in the static idCatSelected, which the test clears first, so a second opening still shows
 * it.
 */
package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.norralix.finnovating.dao.CatAgendaDAOImplem;
import com.norralix.finnovating.model.CatAgenda;
import com.norralix.finnovating.sqlite.EventDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterAgendaActivityTest {

    /**
     * Created in a field so the shared database is reset before the test body inserts anything.
     */
    private final Context app = ApiServer.app();

    private FilterAgendaActivity open() {
        return Robolectric.buildActivity(FilterAgendaActivity.class).setup().get();
    }

    private static boolean checked(FilterAgendaActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listViewCatAgenda);
        // populateItems lays out the list's rows; without it getChildAt has no children to return
        // under Robolectric.
        shadowOf(list).populateItems();
        return ((CheckedTextView) list.getChildAt(position)).isChecked();
    }

    @Test
    public void aTappedCategoryIsReturnedAndStaysMarked() {
        // The selection is static and outlives any activity, so it is cleared here so that no
        // earlier test leaves a row checked.
        FilterAgendaActivity.idCatSelected = 0;
        String[] names = {"Keynotes", "Workshops", "Networking"};
        for (int i = 0; i < names.length; i++) {
            CatAgenda category = new CatAgenda();
            // Ids start at 1, so position 1 holds id 2, the second name.
            category.setId(i + 1);
            category.setName(names[i]);
            new CatAgendaDAOImplem().insert(category, EventDatabase.getInstance(app));
        }

        FilterAgendaActivity activity = open();
        ListView list = activity.findViewById(R.id.listViewCatAgenda);
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(checked(activity, 1));
        shadowOf(list).performItemClick(1);
        assertTrue(checked(activity, 1));
        assertEquals("Workshops", ((CheckedTextView) list.getChildAt(1)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.filter_agenda);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the whole CatAgenda as a Serializable extra under catSelected; id 2
        // is the row at position 1.
        CatAgenda chosen = (CatAgenda) shadowOf(activity).getResultIntent().getSerializableExtra("catSelected");
        assertEquals(2, chosen.getId());

        // Next time the choice is still marked; home closes with no result.
        FilterAgendaActivity again = open();
        assertTrue(checked(again, 1));
        assertFalse(checked(again, 0));
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
        // RESULT_CANCELED is what an activity reports when it never calls setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
