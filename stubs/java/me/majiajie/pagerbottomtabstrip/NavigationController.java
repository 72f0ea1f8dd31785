/*
 * Stand-in for NavigationController of the pager-bottom-tab-strip library (me.majiajie), which no
 * registry serves: keeps one tab item checked and joins the items to a ViewPager.
 */
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class NavigationController {
    private final List<BaseTabItem> items;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        check(0);
    }

    private void check(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
    }

    /** A tap on an item shows its page, and the item of the page shown is the checked one. */
    public void setupWithViewPager(final ViewPager viewPager) {
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        check(viewPager.getCurrentItem());
    }
}
