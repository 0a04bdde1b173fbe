/*
 * Shows Transportdetail entries in a ListView from a list held by reference. Each row inflates
 * transportstationitem once and caches its four TextViews in a ViewHolder tag. On every bind it
 * writes the station name, route number, student name and vehicle number of the item at that
 * position.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Transportdetail;

import java.util.ArrayList;

/**
 * Transport stations: per row the station, the route number, the student and the vehicle number.
 */
public class TransportStationAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<Transportdetail> list;
    private LayoutInflater mInflater;

    public TransportStationAdapter(Context context, ArrayList<Transportdetail> list) {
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
            convertView = mInflater.inflate(R.layout.transportstationitem, parent, false);
            holder.stationname = (TextView) convertView.findViewById(R.id.stationname);
            holder.routeno = (TextView) convertView.findViewById(R.id.routeno);
            holder.trsname = (TextView) convertView.findViewById(R.id.trsname);
            holder.vehicleno = (TextView) convertView.findViewById(R.id.vehicleno);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read once per bind, so all four fields come from the same item.
        Transportdetail item = list.get(position);
        holder.stationname.setText(item.getSTATION_NAME());
        // Route and vehicle get a label through string concatenation: a route number of 12 shows
        // as "Route: 12", and a null shows as "Route: null". Station and student names are set
        // without a label.
        holder.routeno.setText("Route: " + item.getROUTE_NO());
        holder.trsname.setText(item.getSNAME());
        holder.vehicleno.setText("Vehicle: " + item.getVEHICLE_NO());
        return convertView;
    }

    private class ViewHolder {
        TextView stationname, routeno, trsname, vehicleno;
    }
}
