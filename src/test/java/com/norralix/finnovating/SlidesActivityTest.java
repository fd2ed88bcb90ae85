package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.norralix.finnovating.api.PreferencesNorralix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidesActivityTest {

    private static int dot(SlidesActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowThePagesAndSkipMarksOnboardingSeen() {
        SlidesActivity activity = Robolectric.buildActivity(SlidesActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.imageviewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn1));
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn2));

        activity.findViewById(R.id.btn3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn1));
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn3));

        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_circle_white, dot(activity, R.id.btn2));
        assertEquals(R.drawable.ic_circle_black, dot(activity, R.id.btn3));

        assertEquals(0, PreferencesNorralix.getFirstTime(activity));
        activity.findViewById(R.id.skip_slider).performClick();
        assertEquals(1, PreferencesNorralix.getFirstTime(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
