/*
 * Shows one row per Stdues: dues month, fee dues, late fine, conv and total dues, each in its own
 * text view. Each value goes to setText exactly as its getter returns it. Nothing is formatted or
 * summed here. Rows are recycled through a ViewHolder in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Stdues;

import java.util.List;

public class FeeDuesAdapter extends BaseAdapter {

	private Context context;
    private List<Stdues> list;
    private LayoutInflater mInflater;
    String subject1, download1,content1,content2;
    public FeeDuesAdapter(Context c, List<Stdues> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView monthname, feedues, fine,conv,td;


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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The five lookups run only when a row is first inflated. Recycled rows get the holder
            // back from the tag.
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.feeduesitem, null);
            holder.monthname = (TextView) convertView.findViewById(R.id.monthname);
            holder.feedues = (TextView) convertView.findViewById(R.id.feedues);
            holder.fine = (TextView) convertView.findViewById(R.id.fine);
            holder.conv = (TextView) convertView.findViewById(R.id.conv);
            holder.td = (TextView) convertView.findViewById(R.id.td);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every column is set on every bind, so a recycled row keeps nothing from its earlier
        // item.
        holder.monthname.setText(list.get(position).getDUES_MONTH());

        holder.feedues.setText(list.get(position).getFEE_DUES());
        holder.fine.setText(list.get(position).getLATE_FINE());
        holder.conv.setText(list.get(position).getCONV());
        // The total comes from getTOTAL_DUES as supplied, not from adding the other columns.
        holder.td.setText(list.get(position).getTOTAL_DUES());
        return convertView;

    }

}
