/*
 * Supplies a RecyclerView with one row per performance entry from the caller's list. Rows are
 * inflated from student_list_row, and the holder looks up only the title view. Binding reads the
 * entry at the given position but sets no views.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Pojo.Student_performace_pojo;
import com.jaltazo.jaltazo.R;

import java.util.List;

public class Students_report_Adapter   extends RecyclerView.Adapter<Students_report_Adapter.MyViewHolder> {
        /**
         * Kept by reference from the constructor, so the count follows later changes to the
         * caller's list.
         */
        private List<Student_performace_pojo> performanceList;

    /**
     * A non-static inner holder, so each holder keeps a reference to its adapter; only title is
     * looked up from the row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year, genre;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);

        }
    }

    public Students_report_Adapter(List<Student_performace_pojo> performanceList) {
        this.performanceList = performanceList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the entry for this row; no view is filled from it here.
        Student_performace_pojo performance = performanceList.get(position);


    }


    @Override
    public int getItemCount() {
        // Row count equals the number of performance entries.
        return performanceList.size();
    }
}
