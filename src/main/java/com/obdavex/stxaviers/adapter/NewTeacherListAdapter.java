/*
 * Feeds staff members into a spinner-style ArrayAdapter. The closed view and each dropdown row
 * inflate tlist anew on every call and show the member's STAFF_NAME. Building the closed view also
 * shows a toast with that name.
 */
package com.obdavex.stxaviers.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Allstaffdetail;

import java.util.ArrayList;

public class NewTeacherListAdapter extends ArrayAdapter<Allstaffdetail> {

    Activity context;

    ArrayList<Allstaffdetail> list;
public NewTeacherListAdapter(Context context, ArrayList<Allstaffdetail> list) {
    // The same list goes to the superclass, which serves getCount and getItem, and to this.list,
    // from which the names are read.
    super(context, R.layout.tlist, list);
    this.list = list;
}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getView delegates to initView, which adds the toast that the dropdown rows lack.
        return initView(position, convertView, parent);
    }

    @Nullable
    @Override
    public Allstaffdetail getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // convertView is ignored, so every call inflates a new row.
        View view = inflater.inflate(R.layout.tlist, parent, false);
        TextView label = (TextView) view.findViewById(R.id.tname);
        label.setText(list.get(position).getSTAFF_NAME());
        return view;
    }

    public android.view.View initView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.tlist, parent, false);

        // The toast appears each time the framework rebuilds the closed view, not only when the
        // user picks an entry.
        Toast.makeText(getContext(), list.get(position).getSTAFF_NAME(), Toast.LENGTH_SHORT).show();
        TextView label = (TextView) view.findViewById(R.id.tname);
        label.setText(list.get(position).getSTAFF_NAME());
        return view;
    }
}
