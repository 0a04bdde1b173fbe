/*
 * Shows Stucomplaint entries as chat bubbles with a subject, a date and the comment text. Every
 * row is aligned right with the right-hand bubble background, whatever the entry holds. The date
 * is reordered by splitting the raw string on hyphens, with no parsing. getView reuses recycled
 * rows through a ViewHolder kept as the view's tag.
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

public class ChatToPrincipalAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch fields overwritten by each getView call. replyto is not written in this class.
     */
    String date,subject,contents,replyto;
    private List<Stucomplaint> list;

    public ChatToPrincipalAdapter(Context context, List<Stucomplaint> list){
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

        // DATE1 is split as-is, so it must begin yyyy-MM-dd. A time suffix stays on the day part.
        // A null value becomes "null", and dateParts[1] then throws.
        String localDate =  String.valueOf(list.get(i).getDATE1());
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        // For a value like yyyy-MM-ddTHH:mm:ss the result reads ddTHH:mm:ss-MM-yyyy. Any extra
        // hyphen beyond the first two is dropped from the shown text.
        date=  days + "-" + month + "-" + year ;
        subject = list.get(i).getSUBJECT_NAME();
        contents = list.get(i).getComments();
        holder.datet.setText(date);
        holder.subject.setText(subject);
        holder.contents.setText(contents);
        // Gravity and background are set on every bind and are the same for each row, so recycled
        // rows always look alike.
        holder.cb.setGravity(Gravity.RIGHT);
        // The drawable is fetched from the adapter's context on each bind rather than cached in
        // the holder.
        holder.chatback.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chatright));



        return view;
    }

    /**
     * Holds the text views plus cb, the row's outer layout whose gravity sets the bubble side, and
     * chatback, the bubble that takes the background.
     */
    private class ViewHolder {
        TextView contents,datet,subject;
        LinearLayout cb,chatback;
    }
}
