/*
 * Binds a list of ResultModels to a RecyclerView using the resultitem row layout.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its seven TextViews once.
 * onBindViewHolder then copies the seven getter values of the item at that position into them, so
 * a reused holder is fully overwritten.
 */
package com.obdavex.stxaviers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.ResultModels;

import java.util.List;

/**
 * Results table: one row per ResultModels, its seven columns side by side in constructor order.
 */
public class ResultAdapters extends RecyclerView.Adapter<ResultAdapters.MyViewHolder> {
    /**
     * Keeps the seven column views so that binding needs no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView subject, maxmarks, exam1, exam2, exam3, grade, remark;

        public MyViewHolder(View view) {
            super(view);
            subject = (TextView) view.findViewById(R.id.rsubject);
            maxmarks = (TextView) view.findViewById(R.id.rmaxmarks);
            exam1 = (TextView) view.findViewById(R.id.rexam1);
            exam2 = (TextView) view.findViewById(R.id.rexam2);
            exam3 = (TextView) view.findViewById(R.id.rexam3);
            grade = (TextView) view.findViewById(R.id.rgrade);
            remark = (TextView) view.findViewById(R.id.rremark);
        }
    }

    /**
     * Held by reference, not copied. After the caller changes the list, RecyclerView shows the
     * change only once the adapter's notify methods are called.
     */
    private List<ResultModels> itemLists;

    public ResultAdapters(List<ResultModels> itemLists) {
        this.itemLists = itemLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resultitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The item is fetched once per bind, and all seven columns come from that same row.
        ResultModels row = itemLists.get(position);
        holder.subject.setText(row.getSubject());
        holder.maxmarks.setText(row.getMaxmarks());
        holder.exam1.setText(row.getExam1());
        holder.exam2.setText(row.getExam2());
        holder.exam3.setText(row.getExam3());
        holder.grade.setText(row.getGrade());
        holder.remark.setText(row.getRemark());
    }

    @Override
    public int getItemCount() {
        return itemLists.size();
    }
}
