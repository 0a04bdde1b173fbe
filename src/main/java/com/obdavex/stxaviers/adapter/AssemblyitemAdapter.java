/*
 * Shows Schassembly entries as rows of heading, credit line and content. getView inflates a row
 * only when no recycled view is given and caches its three text views in a ViewHolder kept as the
 * view's tag. All three views are set on every call, so a reused row never keeps text from the
 * entry it showed before.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Schassembly;

import java.util.List;

public class AssemblyitemAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    String dates1,subject1,download1,content1;
    private List<Schassembly> list;

    public AssemblyitemAdapter(Context context, List<Schassembly> list){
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
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.assemblyitem, null);
            holder.heading = (TextView) view.findViewById(R.id.heading);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Builds the credit line as By-<name> (<class>-<section>) by string concatenation. A null
        // field prints as the word null rather than throwing.
        holder.name.setText("By-"+list.get(i).getStdname()+" ("+list.get(i).getN_class()+"-"+list.get(i).getN_section()+")");
        holder.heading.setText(list.get(i).getHeading());
        holder.content.setText(list.get(i).getContent());

        return view;
    }

    private class ViewHolder {
        /**
         * Text views found once per inflated row and reused on every later bind of that row.
         */
        TextView heading,name,content;
    }
}
