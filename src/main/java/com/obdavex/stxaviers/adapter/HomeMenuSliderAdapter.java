/*
 * Feeds a RecyclerView of menu icons from a list of menu items. Each row inflates home_iconshow,
 * and its holder keeps the label and circular image views, which get the item's name and image
 * resource on bind.
 */
package com.obdavex.stxaviers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.MenuItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public  class HomeMenuSliderAdapter extends RecyclerView.Adapter<HomeMenuSliderAdapter.MyViewHolder>{
    public class MyViewHolder extends RecyclerView.ViewHolder {
      public TextView itemname;
        public CircleImageView profile_image;
        public MyViewHolder(View view) {
            super(view);
            itemname = (TextView) view.findViewById(R.id.itemname);
            // The views are looked up once per holder, so binding a recycled row only sets the
            // text and image.
            profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        }
    }

    private List<MenuItemModel> itemLists;

    public HomeMenuSliderAdapter(List<MenuItemModel> itemLists) {
        this.itemLists = itemLists;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the returned row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_iconshow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MenuItemModel itemList = itemLists.get(position);
        holder.itemname.setText(itemList.getItemname());
        // getImgname must return a drawable resource id, since setImageResource takes an int
        // resource.
        holder.profile_image.setImageResource(itemList.getImgname());
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so later changes to the caller's list change the count.
        return itemLists.size();
    }
}
