/*
 * Shows Stuclassbd entries in a ListView, one birthdayitem row each displaying getSname(). The
 * caller's list is held by reference and read at each count and bind.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Stuclassbd;

import java.util.ArrayList;

/**
 * Classmates on the birthday list: the student's name per row.
 */
public class SBirthdayAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<Stuclassbd> list;
    private LayoutInflater mInflater;

    public SBirthdayAdapter(Context context, ArrayList<Stuclassbd> list) {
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
        if (convertView == null) {
            // Inflated only when no row is offered for reuse. TBirthdayAdapter uses the same
            // layout and view id.
            convertView = mInflater.inflate(R.layout.birthdayitem, parent, false);
        }
        // There is no ViewHolder, so the TextView is looked up on every bind. The name is reset
        // each time, so a reused row shows the current student.
        TextView bdname = (TextView) convertView.findViewById(R.id.bdname);
        bdname.setText(list.get(position).getSname());
        return convertView;
    }
}
