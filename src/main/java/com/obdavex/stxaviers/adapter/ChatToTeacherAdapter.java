/*
 * Shows Stucomplaint entries as chat bubbles with a subject, a date and the comment text, all
 * aligned right with the right-hand bubble background. The date must parse with a fixed pattern
 * and is shown day first without its time. getView inflates a row only when no recycled view is
 * given and caches the views in a ViewHolder kept as the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Stucomplaint;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ChatToTeacherAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch fields overwritten by each getView call. replyto is not written in this class.
     */
    String date,subject,contents,replyto;
    private List<Stucomplaint> list;

    public ChatToTeacherAdapter(Context context, List<Stucomplaint> list){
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
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.chats, null);
            holder.subject = (TextView) view.findViewById(R.id.subject);
            holder.datet = (TextView) view.findViewById(R.id.dates);
            holder.contents = (TextView) view.findViewById(R.id.content);
            holder.chatback = (LinearLayout) view.findViewById(R.id.chatback);
            holder.cb = (LinearLayout) view.findViewById(R.id.cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The input must match yyyy-MM-dd'T'HH:mm:ss exactly or parse throws and the row is not
        // drawn. The LocalDate's string form is yyyy-MM-dd, so the split always yields three
        // parts.
        String localDate =  String.valueOf(LocalDate.parse(list.get(i).getDATE1(),formatter));
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        // The parts [yyyy, MM, dd] are reversed into dd-MM-yyyy, and the time of day is discarded.
        date=  days + "-" + month + "-" + year ;
        subject = list.get(i).getSUBJECT_NAME();
        contents = list.get(i).getComments();
        holder.datet.setText(date);
        holder.subject.setText(subject);
        holder.contents.setText(contents);
        // Every row is aligned right and given the right-hand bubble, set on each bind so recycled
        // rows match.
        holder.cb.setGravity(Gravity.RIGHT);
        holder.chatback.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chatright));



        return view;
    }

    private class ViewHolder {
        TextView contents,datet,subject;
        /**
         * cb is the outer layout whose gravity picks the bubble side. chatback is the bubble that
         * receives the background drawable.
         */
        LinearLayout cb,chatback;
    }
}
