/*
 * Shows introduction slides in a ViewPager with three dot images as the page indicator, then leads
 * on to EventsActivity. On every page change all dots turn black and btnAction whitens the one for
 * the new position. Tapping a dot whitens it and moves the pager to its page. The skip control
 * stores the first-time flag before opening EventsActivity and finishing this screen.
 */
package com.norralix.finnovating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norralix.finnovating.adapter.SlidesPagerAdapter;
import com.norralix.finnovating.api.PreferencesNorralix;

public class SlidesActivity extends AppCompatActivity {

    private ImageView btn1, btn2, btn3, skipSlider;

    private ViewPager viewPager;
    private SlidesPagerAdapter adapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slider);

        skipSlider = findViewById(R.id.skip_slider);

        LinearLayout linearLayout = findViewById(R.id.slides_layout);
        linearLayout.setBackgroundColor(PreferencesNorralix.getColor(SlidesActivity.this));

        btn1 = findViewById(R.id.btn1);
        // Page 0 is shown first, and the listener is attached after that, so onPageSelected never
        // runs for it; the first dot is whitened here by hand.
        btn1.setImageResource(R.drawable.ic_circle_white);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);

        viewPager = findViewById(R.id.imageviewPager);

        adapter = new SlidesPagerAdapter(SlidesActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                btn1.setImageResource(R.drawable.ic_circle_black);
                btn2.setImageResource(R.drawable.ic_circle_black);
                btn3.setImageResource(R.drawable.ic_circle_black);

                btnAction(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dot turns white at once; when the page actually changes, setCurrentItem
                // fires onPageSelected, which repaints all three.
                btn1.setImageResource(R.drawable.ic_circle_white);
                viewPager.setCurrentItem(0);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2.setImageResource(R.drawable.ic_circle_white);
                viewPager.setCurrentItem(1);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn3.setImageResource(R.drawable.ic_circle_white);
                viewPager.setCurrentItem(2);
            }
        });

        skipSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 marks the slides as seen; SplashScreenActivity opens this screen only while
                // the stored value is 0.
                PreferencesNorralix.setFirstTime(1,getApplicationContext());
                intent = new Intent(getApplicationContext(), EventsActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens EventsActivity without storing the first-time flag and without finishing, so this
     * screen stays on the back stack.
     */
    public void skipSlider(View view){
        intent = new Intent(SlidesActivity.this, EventsActivity.class);
        startActivity(intent);
    }

    /**
     * Positions 0 to 2 map to the three dots; any other position leaves all of them black.
     */
    private void btnAction(int action){
        switch (action){
            case 0:
                btn1.setImageResource(R.drawable.ic_circle_white);
                break;
            case 1:
                btn2.setImageResource(R.drawable.ic_circle_white);
                break;
            case 2:
                btn3.setImageResource(R.drawable.ic_circle_white);
                break;
        }
    }
}
