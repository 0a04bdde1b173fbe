/*
 * Binds one album's photo list to a RecyclerView grid. Each cell inflates galleryitem and loads
 * its image with Glide into the holder's gimg view. The constructor keeps a reference to the
 * caller's list, not a copy, so the grid reflects that list's contents whenever it is rebound.
 */
package com.obdavex.stxaviers.imagegallerydetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Photogal;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;

/**
 * Grid cells of one album's photos, each loaded from ApiUrl.gimgurl plus its GPICS path. Taps are
 * handled by the RecyclerItemClickListener on the RecyclerView, not here.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyItemHolder> {

    Context context;
    ArrayList<Photogal> data;

    public GalleryAdapter(Context context, ArrayList<Photogal> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent, false);
        return new MyItemHolder(v);
    }

    @Override
    public void onBindViewHolder(MyItemHolder holder, int position) {
        // Each cell requests a 200 by 200 image, center-cropped, shows a half-size thumbnail first
        // and cross-fades in. DiskCacheStrategy.ALL keeps both the source and the resized result
        // on disk.
        Glide.with(context).load(ApiUrl.gimgurl + data.get(position).getGPICS())
                .thumbnail(0.5f)
                .override(200, 200)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyItemHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public MyItemHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.gimg);
        }
    }
}
