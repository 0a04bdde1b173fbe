/*
 * Shows one row per house with its name and, in two groups, incharges, captain, vice captain and
 * their classes. Rows are recycled through a ViewHolder kept in the view's tag. Each of the first
 * four positions gets a fixed background colour on the brdreg layout.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Housedetail;

import java.util.ArrayList;

public class HousedetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is public and held by reference, so outside changes appear on the next getCount and
     * getView.
     */
    public  ArrayList<Housedetail> list;
    private LayoutInflater mInflater;

    public HousedetailAdapter(Context context, ArrayList<Housedetail> list) {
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
        HousedetailAdapter.ViewHolder holder;

        // A new row is inflated only when none is recycled, and the views are looked up once per
        // row.
        if (convertView == null) {
            holder = new HousedetailAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.huseitem, null);
            holder.hname = (TextView) convertView.findViewById(R.id.hname);
            holder.srinch1 = (TextView) convertView.findViewById(R.id.srinch1);
            holder.srinch2 = (TextView) convertView.findViewById(R.id.srinch2);
            holder.srcpn = (TextView) convertView.findViewById(R.id.srcpn);
            holder.srcpc = (TextView) convertView.findViewById(R.id.srcpc);
            holder.srvcn = (TextView) convertView.findViewById(R.id.srvcn);
            holder.srvc = (TextView) convertView.findViewById(R.id.srvc);

            holder.jrinc1 = (TextView) convertView.findViewById(R.id.jrinc1);
            holder.jrinc2 = (TextView) convertView.findViewById(R.id.jrinc2);
            holder.jrhcn = (TextView) convertView.findViewById(R.id.jrhcn);
            holder.jrcpc = (TextView) convertView.findViewById(R.id.jrcpc);
            holder.jrvcn = (TextView) convertView.findViewById(R.id.jrvcn);
            holder.jrvcc = (TextView) convertView.findViewById(R.id.jrvcc);
            // brdreg is the layout whose background colour depends on the row's position.
            holder.brdreg = (LinearLayout) convertView.findViewById(R.id.brdreg);
            convertView.setTag(holder);
        } else {
            holder = (HousedetailAdapter.ViewHolder) convertView.getTag();
        }


        // Only positions 0 to 3 set a colour, so a row at position 4 or later keeps whatever
        // colour its recycled view last had; for example, position 5 reusing the view of position
        // 1 shows #003366.
        if (position == 0){
            holder.brdreg.setBackgroundColor(Color.parseColor("#dd4b39"));
        }else if (position == 1){
            holder.brdreg.setBackgroundColor(Color.parseColor("#003366"));
        }else if (position == 2){
            holder.brdreg.setBackgroundColor(Color.parseColor("#6abb2e"));
        }else if (position == 3){
            holder.brdreg.setBackgroundColor(Color.parseColor("#f39c12"));
        }




        // Every text view is set on every bind, so a recycled row keeps no text from its earlier
        // entry.
        holder.hname.setText(list.get(position).getHOUSE_NAME());

        // The SR_ getters fill the first group of views and the JR_ getters fill the second, in
        // the same order: two incharges, captain, captain class, vice captain, vice class.
        holder.srinch1.setText(list.get(position).getSR_INCHARGE1());
        holder.srinch2.setText(list.get(position).getSR_INCHARGE2());
        holder.srcpn.setText(list.get(position).getSR_HOUSE_CAP());
        holder.srcpc.setText(list.get(position).getSR_CAP_CLASS());
        holder.srvcn.setText(list.get(position).getSR_VICE_CAP());
        holder.srvc.setText(list.get(position).getSR_VICE_CLASS());
        holder.jrinc1.setText(list.get(position).getJR_INCHARGE1());
        holder.jrinc2.setText(list.get(position).getJR_INCHARGE2());
        holder.jrhcn.setText(list.get(position).getJR_HOUSE_CAP());
        holder.jrcpc.setText(list.get(position).getJR_CAP_CLASS());
        holder.jrvcn.setText(list.get(position).getJR_VICE_CAP());
        holder.jrvcc.setText(list.get(position).getJR_VICE_CLASS());


        return convertView;
    }


    private class ViewHolder {
        /**
         * There are thirteen text views: the house name, six per group, plus the coloured layout.
         */
        TextView hname,srinch1,srinch2,srcpn,srcpc,srvcn,srvc,jrinc1,jrinc2,jrhcn,jrcpc,jrvcn,jrvcc;
        LinearLayout brdreg;

    }
}
