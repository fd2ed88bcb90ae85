// Stand-in for the SpinKit library's spinner, which no registry serves: a plain indeterminate
// progress view, as activity_send_meeting shows it while a request is on its way.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
