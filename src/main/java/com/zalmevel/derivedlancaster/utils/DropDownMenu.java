/*
 * Builds its children in code: a horizontal tab bar above a container that stacks the content, a
 * grey mask and a white popup panel. setup adds one tab and one popup child per index, in matching
 * order. openTab records which popup is showing, with −1 meaning none. open shows only the chosen
 * child plus the mask, while close hides both and is reached from the mask and from a second tap
 * on the same tab.
 */
package com.zalmevel.derivedlancaster.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over the content. Tapping a tab shows its popup view over the content, tapping it
 * again (or the dimmed content) hides it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final FrameLayout popupLayout;
    private final View mask;
    /**
     * Index of the tab whose popup is showing, or −1 when closed; setTabText and the tab listeners
     * rely on it.
     */
    private int openTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Height 0 with weight 1 lets the container take all the height the tab bar leaves.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        popupLayout = new FrameLayout(context);
        popupLayout.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * popupViews needs at least as many entries as tabTitles, or get throws. Meant to be called
     * once, since it appends tabs and adds the shared mask and popup layout to the container.
     */
    public void setup(List<String> tabTitles, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTitles.size(); i++) {
            // Copied to a final local so that each click listener keeps its own tab index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openTab == index) {
                        close();
                    } else {
                        open(index);
                    }
                }
            });
            // Width 0 and weight 1 give every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            popupLayout.addView(popupViews.get(i), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The order of adding sets the stacking: content is drawn first, the mask over it, and the
        // popup panel on top.
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(mask);
        container.addView(popupLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with the popup and the mask hidden.
        close();
    }

    private void open(int index) {
        // Popup children share the tabs' indices, so child index becomes visible and every other
        // child goes GONE.
        for (int i = 0; i < popupLayout.getChildCount(); i++) {
            popupLayout.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        popupLayout.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        openTab = index;
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        // Ignored while closed, because −1 is not a tab index.
        if (openTab != -1) {
            ((TextView) tabBar.getChildAt(openTab)).setText(text);
        }
    }

    public void close() {
        popupLayout.setVisibility(GONE);
        mask.setVisibility(GONE);
        openTab = -1;
    }
}
