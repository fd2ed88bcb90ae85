/*
 * Supplies one slide's view by inflating fragment_slide_3 into the container without attaching it,
 * leaving the attach to the fragment host.
 */
package com.norralix.finnovating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlideFragment3 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide_3,container,false);
    }
}
