/*
 * Disables swiping. Because it never intercepts touches, taps still reach the page's children, and
 * because it does not handle them itself, drags never move the pager. setCurrentItem still changes
 * pages.
 */
package com.zalmevel.derivedlancaster.other;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that takes no swipes: pages change only through the tabs.
 */
public class NoTouchViewPager extends ViewPager {

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
