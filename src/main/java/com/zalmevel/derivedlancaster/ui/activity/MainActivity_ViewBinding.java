/*
 * Fills the pager and tab-strip fields of MainActivity from the layout by id and type. unbind sets
 * both back to null, and a second unbind throws IllegalStateException because target is already
 * cleared.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.other.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the view is missing or of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoTouchViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tab = null;
    }
}
