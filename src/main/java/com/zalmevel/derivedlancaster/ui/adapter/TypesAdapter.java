/*
 * Inherits all behaviour from MoneyAdapter, including the selection mark starting at position 0.
 */
package com.zalmevel.derivedlancaster.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * The grid of options, as MoneyAdapter.
 */
public class TypesAdapter extends MoneyAdapter {

    public TypesAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
