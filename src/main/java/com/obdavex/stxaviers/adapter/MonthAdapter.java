/*
 * Feeds month names from a list of MonthModel into a ListView, recycling rows through a ViewHolder
 * that keeps the single text view.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.MonthModel;

import java.util.ArrayList;

public class MonthAdapter extends BaseAdapter{

    private Context context;
    /**
     * The list is public and held by reference, so outside changes show on the next getCount and
     * getView.
     */
    public ArrayList<MonthModel> list;
    private LayoutInflater mInflater;

    public MonthAdapter(Context context, ArrayList<MonthModel> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthAdapter.ViewHolder holder;

        // A row is inflated only when no recycled view is passed; after that, the holder is read
        // back from the tag.
        if (convertView == null) {
            holder = new MonthAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.monthname, null);
            holder.name = (TextView) convertView.findViewById(R.id.monthname);

            convertView.setTag(holder);
        } else {
            holder = (MonthAdapter.ViewHolder) convertView.getTag();
        }


       // Only the text is set, since the row has no other state to reset.
       holder.name.setText(list.get(position).getMonthname());


        return convertView;
    }

    private class ViewHolder {
        TextView name;

    }
}
