/*
 * Stand-in for the outside library class cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager,
 * with only the members this app calls. The library is not served by the package registry. This
 * one is a ViewPager that moves to the next page on its interval and goes back to the first page
 * after the last.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that pages by itself once startAutoScroll is called. The timer runs on the main
 * thread's Handler, pauses while the view is detached from its window, and resumes on attach.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between two pages, in milliseconds. Takes effect from the next page turn.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Accepted and ignored. The mode is about a user's swipe past the first or last page, which
     * this pager leaves to ViewPager; automatic paging always wraps from the last page to the first.
     */
    public void setSlideBorderMode(int slideBorderMode) {
    }

    /**
     * Starts paging: the first turn comes one interval from now. Calling it again restarts the wait.
     */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollToNext);
        handler.postDelayed(scrollToNext, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // Jump straight back to the first page instead of sliding past every page.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollToNext);
            handler.postDelayed(scrollToNext, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollToNext);
        super.onDetachedFromWindow();
    }
}
