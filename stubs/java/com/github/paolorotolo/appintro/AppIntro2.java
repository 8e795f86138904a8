// Stand-in for AppIntro's AppIntro2 (com.github.paolorotolo:appintro): the library is served only as
// support-library builds, which cannot join this AndroidX app. An activity that pages the added
// slides, with indicator dots and a next/done button, calling init(Bundle) from onCreate and
// onNextPressed/onSlideChanged/onDonePressed at those moments. Back stays the activity's own.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {
    /** A fixed id, so the pager's slides find it again when the activity is recreated. */
    private static final int PAGER_ID = 0x00a1e201;

    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter adapter;
    private LinearLayout indicator;
    private ImageButton nextButton;
    private ImageButton doneButton;
    private int selectedIndicatorColor = Color.WHITE;
    private int unselectedIndicatorColor = Color.LTGRAY;
    private boolean progressButtonEnabled = true;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onDonePressed();

    public abstract void onNextPressed();

    public abstract void onSlideChanged();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout bar = new FrameLayout(this);
        indicator = new LinearLayout(this);
        bar.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        nextButton = new ImageButton(this);
        nextButton.setImageResource(android.R.drawable.ic_media_next);
        nextButton.setOnClickListener(v -> {
            onNextPressed();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        doneButton = new ImageButton(this);
        doneButton.setImageResource(android.R.drawable.checkbox_on_background);
        doneButton.setOnClickListener(v -> onDonePressed());
        FrameLayout.LayoutParams end = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(nextButton, end);
        bar.addView(doneButton, new FrameLayout.LayoutParams(end));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        setContentView(root);

        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
                onSlideChanged();
            }
        });

        init(savedInstanceState);
        pager.setAdapter(adapter);
        updateControls();
    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        adapter.notifyDataSetChanged();
        updateControls();
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        updateControls();
    }

    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
        this.progressButtonEnabled = progressButtonEnabled;
        updateControls();
    }

    private void updateControls() {
        int current = pager.getCurrentItem();
        boolean last = current >= fragments.size() - 1;
        nextButton.setVisibility(progressButtonEnabled && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(progressButtonEnabled && last ? View.VISIBLE : View.GONE);

        int size = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            // Each dot here is a plain square view filled with the colour, whereas the library
            // shows round dot images tinted with these colours.
            View dot = new View(this);
            dot.setBackgroundColor(i == current ? selectedIndicatorColor : unselectedIndicatorColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
    }
}
