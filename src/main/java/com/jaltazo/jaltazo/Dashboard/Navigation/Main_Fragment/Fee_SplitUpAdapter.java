/*
 * RecyclerView adapter over a list of FeeSplitUp.FeeDetail. It inflates fee_splitup_adapter for
 * each row and fills four text views from the element at that position. The list is held by
 * reference, so changes to it show only after a notify call.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.FeeSplitUp;

import java.util.List;

/**
 * Binds the fee split-up rows: fee name, amount, due date and "Paid" / "Not paid".
 */
public class Fee_SplitUpAdapter extends RecyclerView.Adapter<Fee_SplitUpAdapter.MyViewHolder> {

    private List<FeeSplitUp.FeeDetail> myListData;

    public Fee_SplitUpAdapter(List<FeeSplitUp.FeeDetail> myListData) {
        this.myListData = myListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_splitup_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FeeSplitUp.FeeDetail fee = myListData.get(position);
        holder.txt_term.setText(fee.getTermName());
        holder.txt_amount.setText(fee.getAmount());
        // The due date is shown as the server sent it, after a fixed label.
        holder.txt_duedate.setText("Due date: " + fee.getDueDate());
        // paidStatus is "1" when paid, "0" when not.
        holder.txt_paidstatus.setText("1".equals(fee.getPaidStatus()) ? "Paid" : "Not paid");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list draws no rows.
        return myListData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are looked up once per holder, so binding reuses them instead of searching the
         * row on every bind.
         */
        TextView txt_term, txt_amount, txt_duedate, txt_paidstatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_term = itemView.findViewById(R.id.txt_term);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_duedate = itemView.findViewById(R.id.txt_duedate);
            txt_paidstatus = itemView.findViewById(R.id.txt_paidstatus);
        }
    }
}
