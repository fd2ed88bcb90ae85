package com.norralix.finnovating;

import android.support.v7.app.AppCompatActivity;

/**
 * Only opened by the other screens; nothing in this code says what it shows.
 */
public class JoinActivity extends AppCompatActivity {
}
