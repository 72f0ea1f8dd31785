/*
 * Fills ProductFragment's two bound view fields from a root view when it is constructed, and
 * clears them again in unbind.
 */
package com.zalmevel.derivedlancaster.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.utils.DropDownMenu;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // These are required lookups, so a missing id or a view of the wrong type throws an exception
    // that names the field.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // Because target is nulled on the first call, calling unbind a second time throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.statusbar = null;
  }
}
