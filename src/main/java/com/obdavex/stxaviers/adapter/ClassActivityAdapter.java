/*
 * Shows Classactiv entries as cards with an activity name, an optional detail, a day-first date
 * and an image. getView inflates a row only when no recycled view is given and caches its views in
 * a ViewHolder kept as the view's tag. The image is loaded by Glide from ApiUrl.url plus act/ plus
 * the entry's image name. Every bind sets each view again, so reused rows drop the state of their
 * previous entry.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Classactiv;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ClassActivityAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;

    /**
     * Held by reference, so getCount and getView read whatever the caller's list holds at the time
     * they run.
     */
    public ArrayList<Classactiv> list;

    public ClassActivityAdapter(Context context, ArrayList<Classactiv> list){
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.classactivity, null);
            holder.actname = (TextView) view.findViewById(R.id.actname);
            holder.detail = (TextView) view.findViewById(R.id.detail);
            holder.subdat = (TextView) view.findViewById(R.id.subdat);
            holder.actp = (ImageView) view.findViewById(R.id.actp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String date;

        // A detail of exactly "-" means none. The view is made INVISIBLE, so it keeps its space in
        // the layout. A null detail throws here.
        if(list.get(position).getDETAIL().equals("-")){
            holder.detail.setVisibility(View.INVISIBLE);

        }
        else{
            // Visibility is set back to VISIBLE because a recycled row may have been hidden for an
            // earlier entry.
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(list.get(position).getDETAIL());
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The input must match yyyy-MM-dd'T'HH:mm:ss or parse throws. The LocalDate's string form
        // yyyy-MM-dd is split and reordered to dd-MM-yyyy.
        String localDate =  String.valueOf(LocalDate.parse(list.get(position).getADATE(),formatter));
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        date = days + "-" + month + "-" + year ;
        holder.actname.setText(list.get(position).getACT_NAME());
        holder.subdat.setText(date);
        // Glide first shows a half-size thumbnail, decodes at 500 by 700, fades the image in and
        // keeps both the source and the resized result in its disk cache. Loading into the
        // recycled ImageView replaces any earlier request Glide had for that view.
        Glide.with(context).load(ApiUrl.url+"act/"+list.get(position).getAIMG1()).thumbnail(0.5f).override(500,700).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.actp);


        return view;
    }

    private class ViewHolder {
        TextView actname,detail,noofdays,subdat;
        /**
         * Image view for the activity picture that Glide fills on each bind.
         */
        ImageView actp ;
    }
}
