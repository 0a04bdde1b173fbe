/*
 * Feeds a grid of dashboard tiles from a list of DashBoardGridModel held by reference. Each tile
 * inflates dashgriditem once and stores its ImageView and TextView in a ViewHolder tag. On every
 * bind it gets the item's image resource and its label.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.DashBoardGridModel;

import java.util.ArrayList;

/**
 * Dashboard tiles: each DashBoardGridModel shows as its icon over its label. Positions follow the
 * list order, which the dashboard's click handler relies on.
 */
public class StudentDashBoardGrid extends BaseAdapter {
    private Context context;
    public ArrayList<DashBoardGridModel> list;
    private LayoutInflater mInflater;

    public StudentDashBoardGrid(Context context, ArrayList<DashBoardGridModel> list) {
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
        // The id is the position. A click handler given both position and id sees the same number
        // twice and maps it back to the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dashgriditem, parent, false);
            holder.dashimg = (ImageView) convertView.findViewById(R.id.dashimg);
            holder.dashname = (TextView) convertView.findViewById(R.id.dashname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getImgname() is passed to setImageResource, so it has to be a drawable resource id
        // rather than a file name.
        holder.dashimg.setImageResource(list.get(position).getImgname());
        holder.dashname.setText(list.get(position).getItemname());
        return convertView;
    }

    private class ViewHolder {
        ImageView dashimg;
        TextView dashname;
    }
}
