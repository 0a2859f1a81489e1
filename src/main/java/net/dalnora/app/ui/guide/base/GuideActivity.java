package net.dalnora.app.ui.guide.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;

/**
 * Host of a step-by-step guide: the pages are added in order with {@link #addSlide} and shown one
 * at a time. The user moves on only through the pages' buttons (swiping is off); the host
 * activity decides, page by page, whether to go to the next page or skip some. Going past the
 * last page ends the guide through {@link #onDonePressed}, which sets RESULT_OK and finishes.
 */
public abstract class GuideActivity extends AppCompatActivity {
    private static final String KEY_PAGER_ID = "guide_pager_id";

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private SlidesAdapter adapter;
    private int pagerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager keeps its id across recreation, so restored pages find their container again.
        if (savedInstanceState != null) {
            pagerId = savedInstanceState.getInt(KEY_PAGER_ID, View.NO_ID);
        }
        if (pagerId == View.NO_ID) {
            pagerId = View.generateViewId();
        }
        // The guide's injected fields are set before super.onCreate, as on the other older screens.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        pager = new LockedViewPager(this);
        pager.setId(pagerId);
        adapter = new SlidesAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        setContentView(pager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGER_ID, pagerId);
    }

    /** Appends a page; pages are shown in the order they were added. */
    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
    }

    public ViewPager getPager() {
        return pager;
    }

    /** Shows the page at {@code index}; an index past the last page ends the guide. */
    public void goToSlide(int index) {
        if (index >= slides.size()) {
            onDonePressed(currentSlide());
        } else if (index >= 0) {
            pager.setCurrentItem(index, true);
        }
    }

    public void goToNextSlide() {
        goToSlide(pager.getCurrentItem() + 1);
    }

    /** Same as {@link #goToNextSlide()}. */
    public void nextSlide() {
        goToNextSlide();
    }

    /** Moves on past the next {@code count} pages, e.g. 1 goes from page 2 to page 4. */
    public void skipSlides(int count) {
        goToSlide(pager.getCurrentItem() + 1 + count);
    }

    /**
     * Goes back one page, and {@code skipCount} more; returns false on the first page, where
     * there is nothing to go back to.
     */
    public boolean handleBack(int skipCount) {
        int current = pager.getCurrentItem();
        if (current <= 0) {
            return false;
        }
        pager.setCurrentItem(Math.max(current - 1 - skipCount, 0), true);
        return true;
    }

    /** Called when the guide runs past its last page. */
    public void onDonePressed(Fragment currentFragment) {
        finishGuide();
    }

    public void finishGuide() {
        setResult(RESULT_OK);
        finish();
    }

    public String getGuideName() {
        return getClass().getSimpleName();
    }

    public String getScreenName() {
        return getGuideName();
    }

    private Fragment currentSlide() {
        int current = pager.getCurrentItem();
        return current >= 0 && current < slides.size() ? slides.get(current) : null;
    }

    private final class SlidesAdapter extends FragmentPagerAdapter {
        SlidesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return slides.get(position);
        }

        @Override
        public int getCount() {
            return slides.size();
        }
    }

    /** A pager that only moves when told to. */
    private static final class LockedViewPager extends ViewPager {
        LockedViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    }
}
