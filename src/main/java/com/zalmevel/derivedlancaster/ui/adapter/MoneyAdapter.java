/*
 * Shows each string in a recycled item_option TextView and marks only the one at selectedPosition
 * as selected; setSelectedPosition moves that mark and redraws the grid.
 */
package com.zalmevel.derivedlancaster.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;

import java.util.List;

/**
 * Grid of a drop-down menu's option texts; the picked option is marked. TimeAdapter and
 * TypesAdapter are this adapter under the names of their menus.
 */
public class MoneyAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first option shows as picked before any choice is made; a value outside
     * the list marks nothing.
     */
    private int selectedPosition = 0;

    public MoneyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every visible cell, which unmarks the old pick and marks the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is offered; the item layout's root must be a TextView, or
        // the cast fails.
        TextView option = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_option, parent, false));
        option.setText(list.get(position));
        // Set on every bind, because a recycled view may still carry the selection of the row it
        // last showed.
        option.setSelected(position == selectedPosition);
        return option;
    }
}
