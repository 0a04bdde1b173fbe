/*
 * Lists Examtype entries by name, one text view per row, reusing rows through a ViewHolder kept in
 * the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Examtype;

import java.util.ArrayList;

public class ExamtypeAdapter extends BaseAdapter {

	private Context context;
    public ArrayList<Examtype> list;
    private LayoutInflater mInflater;

    public ExamtypeAdapter(Context c, ArrayList<Examtype> custlist) {
        context = c;
        list = custlist;
        // The list is kept by reference, so the count and items follow changes the caller makes to
        // it before a refresh.
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView name;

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
            // The row is inflated with a null parent, so the layout root's layout_ attributes are
            // ignored.
            convertView = mInflater.inflate(
                    R.layout.monthname, null);


            holder.name = (TextView) convertView.findViewById(R.id.monthname);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The exam name goes into the view whose id is monthname.
        holder.name.setText(list.get(position).getEXAM_NAME());



        return convertView;
    }
}
