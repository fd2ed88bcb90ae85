/*
 * Feeds three slide fragments to a ViewPager, creating a new fragment for a position when
 * FragmentPagerAdapter asks for one.
 */
package com.norralix.finnovating.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norralix.finnovating.SlideFragment1;
import com.norralix.finnovating.SlideFragment2;
import com.norralix.finnovating.SlideFragment3;

/**
 * The three onboarding pages, in order.
 */
public class SlidesPagerAdapter extends FragmentPagerAdapter {

    /**
     * The context parameter is neither stored nor used.
     */
    public SlidesPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SlideFragment1();
            case 1:
                return new SlideFragment2();
            // Every position other than 0 and 1, including 2, the last of the three that getCount
            // reports, yields the third slide.
            default:
                return new SlideFragment3();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
