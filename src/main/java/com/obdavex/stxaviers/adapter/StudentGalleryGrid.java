/*
 * Feeds a grid of photo albums from a list of Photoalbum held by reference. Each cell inflates
 * studentgalleryitem once and keeps its views in a ViewHolder tag. Each bind sets the album name
 * and starts a Glide load of the cover image into the ImageView.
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
import com.obdavex.stxaviers.models.Photoalbum;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.List;

/**
 * Album grid: each Photoalbum shows its cover (ApiUrl.gimgurl + APICS) over its name.
 */
public class StudentGalleryGrid extends BaseAdapter {
    private Context context;
    public List<Photoalbum> list;
    private LayoutInflater mInflater;

    public StudentGalleryGrid(Context context, List<Photoalbum> list) {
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
            convertView = mInflater.inflate(R.layout.studentgalleryitem, parent, false);
            holder.albumimg = (ImageView) convertView.findViewById(R.id.albumimg);
            holder.albumname = (TextView) convertView.findViewById(R.id.albumname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.albumname.setText(list.get(position).getANAME());
        // Glide is given the reused ImageView as its target, so a request still running for the
        // cell's previous album is replaced by this one. thumbnail(0.5f) first shows a half-size
        // version of the same image. DiskCacheStrategy.ALL keeps both the source and the resized
        // result on disk.
        Glide.with(context).load(ApiUrl.gimgurl + list.get(position).getAPICS()).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.albumimg);
        return convertView;
    }

    private class ViewHolder {
        ImageView albumimg;
        TextView albumname;
    }
}
