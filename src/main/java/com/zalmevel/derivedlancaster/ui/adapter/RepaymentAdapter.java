/*
 * Binds repayment rows to a RecyclerView. onCreateViewHolder inflates item_repayment, and
 * ViewHolder looks up its five text views once. onBindViewHolder then copies a CompletedBean's
 * strings and formatted date into them. The list is read live, so a caller that changes it must
 * notify the adapter.
 */
package com.zalmevel.derivedlancaster.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.bean.CompletedBean;

import java.util.List;

/**
 * The repayment plan: one row per instalment with its payment, interest, principal and due date.
 */
public class RepaymentAdapter extends RecyclerView.Adapter<RepaymentAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held as given, not copied; getItemCount and binding read it directly.
     */
    private final List<CompletedBean> list;

    public RepaymentAdapter(Context context, List<CompletedBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself; parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_repayment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompletedBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.payment.setText(bean.getPayment());
        holder.interest.setText(bean.getInterest());
        holder.principal.setText(bean.getPrincipal());
        // getDate gives the normalized due date as yyyy-MM-dd, for example 2025-02-28 for a day 31
        // that falls due in February.
        holder.date.setText(bean.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the view lookups, so binding a recycled row needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView payment;
        final TextView interest;
        final TextView principal;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_period);
            payment = view.findViewById(R.id.tv_payment);
            interest = view.findViewById(R.id.tv_period_interest);
            principal = view.findViewById(R.id.tv_period_principal);
            date = view.findViewById(R.id.tv_due_date);
        }
    }
}
