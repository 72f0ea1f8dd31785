/*
 * Binds each product to a row whose layout the caller supplies; only the product's name is shown.
 */
package com.zalmevel.derivedlancaster.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.bean.LoanBean;

import java.util.List;

/**
 * One row per product.
 */
public class ProductListAdapter extends BaseQuickAdapter<LoanBean.DataBean, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_product_name, which convert fills.
     */
    public ProductListAdapter(int layoutResId, List<LoanBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanBean.DataBean item) {
        // The id, link and logo are left out of the row; only the name is set.
        helper.setText(R.id.tv_product_name, item.getName());
    }
}
