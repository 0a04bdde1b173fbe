/*
 * Shows Staffbd entries in a ListView, one birthdayitem row each showing getSTAFF_NAME(). It uses
 * the same layout and view id as SBirthdayAdapter; only the model and the getter differ.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Staffbd;

import java.util.ArrayList;

/**
 * Staff on the birthday list: the staff member's name per row.
 */
public class TBirthdayAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<Staffbd> list;
    private LayoutInflater mInflater;

    public TBirthdayAdapter(Context context, ArrayList<Staffbd> list) {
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
            convertView = mInflater.inflate(R.layout.birthdayitem, parent, false);
        }
        // There is no ViewHolder, so the TextView is found again on each bind. Its text is always
        // replaced, so a reused row shows the current staff member.
        TextView bdname = (TextView) convertView.findViewById(R.id.bdname);
        bdname.setText(list.get(position).getSTAFF_NAME());
        return convertView;
    }
}
