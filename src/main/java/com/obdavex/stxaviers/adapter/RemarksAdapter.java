/*
 * Shows a list of Studentremark items in a ListView, one remarksitem row each. The caller's list
 * is kept by reference, so the adapter reads whatever that list holds when it redraws. Rows are
 * recycled through a ViewHolder stored as the view's tag, so the two TextViews are looked up only
 * once per inflated row.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Studentremark;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;

/**
 * Remarks list: the subject and the remark's date (dd-MM-yyyy) per row. The remark text itself is
 * shown by StudentRemarks in a popup when a row is tapped.
 */
public class RemarksAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and shared with the caller. After the list changes, notifyDataSetChanged() is needed
     * before the ListView shows the new count and rows.
     */
    public ArrayList<Studentremark> list;
    private LayoutInflater mInflater;

    public RemarksAdapter(Context context, ArrayList<Studentremark> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.remarksitem, parent, false);
            holder.remsubject = (TextView) convertView.findViewById(R.id.remsubject);
            holder.remdate = (TextView) convertView.findViewById(R.id.remdate);
            // The holder rides on the tag, and the else branch casts it back. Any recycled view
            // passed in must therefore come from this adapter's own rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Subject and date are both written on every bind, so a recycled row never keeps the
        // previous item's text.
        holder.remsubject.setText(list.get(position).getSUBJECT_NAME());
        // "2019-03-07T10:30:00" shows as "07-03-2019".
        String date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .parseLocalDate(list.get(position).getDATE1()).toString("dd-MM-yyyy");
        holder.remdate.setText(date);
        return convertView;
    }

    private class ViewHolder {
        TextView remsubject, remdate;
    }
}
