/*
 * Binds each Schoolcontact to a row of two text views, with getSt1 in the headings view and getSt2
 * in the affno view. Rows are reused through a ViewHolder held in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Schoolcontact;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

	private Context context;
    public ArrayList<Schoolcontact> list;
    private LayoutInflater mInflater;

    public ContactAdapter(Context c, ArrayList<Schoolcontact> custlist) {
        context = c;
        // The list is kept by reference and is public, so changes made to it elsewhere appear
        // after the list view is told to refresh.
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView	headings, affno;
;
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
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied to the row.
            convertView = mInflater.inflate(
                    R.layout.schoolupdate, null);

            holder.headings = (TextView) convertView.findViewById(R.id.headings);
            holder.affno = (TextView) convertView.findViewById(R.id.affno);
            

            convertView.setTag(holder);
        } else {
            // A recycled row already has its holder in the tag, so only the text below is
            // replaced.
            holder = (ViewHolder) convertView.getTag();
        }

        // Populate the text
        holder.headings.setText(list.get(position).getSt1());
        holder.affno.setText(list.get(position).getSt2());
        return convertView;
    }
}
