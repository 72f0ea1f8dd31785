/*
 * Builds a vertical icon-over-label layout in code inside a BaseTabItem. setup stores the two
 * drawable resource ids and the label text, and the colour setters store the two text colours.
 * setChecked picks the icon and colour from those fields, so the setters must run before the first
 * setChecked.
 */
package com.zalmevel.derivedlancaster.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab with an icon over a label. Checking it swaps the icon and the label's colour; the
 * navigation controller checks one item as soon as it is built.
 */
public class TabItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    /**
     * Resource ids and colours stay 0 until set; as a colour, 0 is fully transparent.
     */
    private int defaultDrawable;
    private int checkedDrawable;
    private int defaultColor;
    private int checkedColor;

    public TabItemView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        layout.addView(icon);
        layout.addView(title);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(int drawable, int checkedDrawable, String text) {
        this.defaultDrawable = drawable;
        this.checkedDrawable = checkedDrawable;
        title.setText(text);
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
    }

    @Override
    public void setChecked(boolean checked) {
        // Both values are reapplied on every call, whatever the previous state.
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }
}
