package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Studentleave;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LeaveListAdapter extends BaseAdapter {
    private Context context;
    public  ArrayList<Studentleave> list;
    private LayoutInflater mInflater;

    public LeaveListAdapter(Context context, ArrayList<Studentleave> list) {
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
        LeaveListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new LeaveListAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.leavealistt, null);
            holder.dates = (TextView) convertView.findViewById(R.id.dates);
            holder.remk = (TextView) convertView.findViewById(R.id.reason);
            holder.subdate = (TextView) convertView.findViewById(R.id.subdat);
            convertView.setTag(holder);
        } else {
            holder = (LeaveListAdapter.ViewHolder) convertView.getTag();
        }

        String data1="",split1="",data2="",split2="",data3,split3="";

        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");


        String tdate1=String.valueOf(LocalDate.parse(list.get(position).getDATE1(),format));
        String[] disp_date = tdate1.split("\\-");
        data1 = disp_date[0];
        split1= disp_date[1];
        data1= disp_date[2]+"-"+split1+"-"+data1;

        String tdate2=String.valueOf(LocalDate.parse(list.get(position).getDATE2(),format));
        String[] disp_date1 = tdate2.split("\\-");
        data2 = disp_date1[0];
        split2= disp_date1[1];
        data2= disp_date1[2]+"-"+split2+"-"+data2;

        String tdate3=String.valueOf(LocalDate.parse(list.get(position).getSUBMISSION_DATE(),format));
        String[] disp_date2 = tdate3.split("\\-");
        data3 = disp_date2[0];
        split3= disp_date2[1];
        data3= disp_date2[2]+"-"+split3+"-"+data3;


        holder.dates.setText("Date: "+data1+" To "+data2);
        holder.remk.setText(list.get(position).getREASON());
        holder.subdate.setText("Date: "+data3);

        return convertView;
    }

    private class ViewHolder {
        TextView dates,remk,subdate;

    }
}
