/*
 * Stand-in for BaseTabItem of the pager-bottom-tab-strip library (me.majiajie), which no registry
 * serves: the base class of a bottom-bar tab item.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the item as the selected tab or as an idle one. */
    public abstract void setChecked(boolean checked);
}
