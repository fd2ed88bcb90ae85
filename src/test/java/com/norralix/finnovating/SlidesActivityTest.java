/*
 * Tests the onboarding slides. There are three pages, and the dot images mark the current page
 * white and the others black. Tapping the skip label stores first-time as 1, opens the events list
 * and finishes. A fixed screen size gives views real widths and heights, which the size check and
 * the touch need.
 */
package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norralix.finnovating.api.PreferencesNorralix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SlidesActivityTest {

    private static int dot(SlidesActivity activity, int id) {
        // getCreatedFromResId tells which drawable resource the dot's image was built from, so
        // dots are compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A finger tap through the window at the centre of the view. */
    private static void tap(SlidesActivity activity, View view) {
        // Finds the view's place in the window and sends down and up events to its centre through
        // the decor view. The tap then reaches whatever view hit-testing finds there, as a real
        // finger would.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click after the up event, so idling is needed before the result can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void dotsFollowThePagesAndSkipMarksOnboardingSeen() {
        SlidesActivity activity = Robolectric.buildActivity(SlidesActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.imageviewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn1));
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn2));

        // Tapping the third dot moves the pager to page 2.
        activity.findViewById(R.id.btn3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn1));
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn3));

        // Changing the page from code also updates the dots, so they follow the pager itself and
        // not only the dot taps.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn2));
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn3));

        assertEquals(0, PreferencesNorralix.getFirstTime(activity));
        View skip = activity.findViewById(R.id.skip_slider);
        // The second child of skip's parent is the visible label. Skip covering at least its size
        // lets a tap on the label's centre land on skip.
        View word = ((ViewGroup) skip.getParent()).getChildAt(1);
        assertTrue(skip.getWidth() >= word.getWidth() && skip.getHeight() >= word.getHeight());
        tap(activity, word);
        assertEquals(1, PreferencesNorralix.getFirstTime(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
