/*
 * Binds views in the Butter Knife manner. The constructor looks up each view under the given root,
 * stores typed references in SettingActivity's fields, and attaches to each clickable view a
 * debouncing listener that forwards to target.onViewClicked. It keeps its own references to those
 * views so unbind can detach the listeners. unbind may run only once, and afterwards the target's
 * fields are null.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;

/**
 * Binds SettingActivity's views in activity_setting and sends the clicks on back, logout, cache,
 * about us and update to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private SettingActivity target;

    /**
     * These view references are held apart from the target's fields so unbind can still reach the
     * views after clearing those fields; the about-us and update views have no target field at
     * all.
     */
    private View viewIvBack;

    private View viewTvQuit;

    private View viewRlCache;

    private View viewAboutUs;

    private View viewUpdate;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView and throws if the layout holds
        // another type.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // handling the current one, across all debounced views, so one tap cannot act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        viewTvQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
        target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", LinearLayout.class);
        viewRlCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvName and tvCache are only bound; they get no click listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // Bound for clicks alone, so no target field is set; onViewClicked receives the clicked
        // view itself.
        view = Utils.findRequiredView(source, R.id.center_aboutus, "method 'onViewClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_update, "method 'onViewClicked'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Makes unbind one-shot: the target is taken and cleared before any of its fields are
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvQuit = null;
        target.rlCache = null;
        target.tvName = null;
        target.tvCache = null;

        // Removes each listener before dropping the reference, because the listeners capture the
        // target and would otherwise keep the activity reachable from its views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvQuit.setOnClickListener(null);
        viewTvQuit = null;
        viewRlCache.setOnClickListener(null);
        viewRlCache = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
