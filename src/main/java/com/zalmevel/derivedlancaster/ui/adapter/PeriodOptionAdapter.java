/*
 * Shows each loan-term string in an item_period row; BaseQuickAdapter inflates the row and calls
 * convert once per item.
 */
package com.zalmevel.derivedlancaster.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.derivedlancaster.R;

import java.util.List;

/**
 * The loan terms of the term sheet, one row each.
 */
public class PeriodOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PeriodOptionAdapter(List<String> data) {
        super(R.layout.item_period, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Fills tv_option with the item text; nothing else in the row is bound.
        helper.setText(R.id.tv_option, item);
    }
}
