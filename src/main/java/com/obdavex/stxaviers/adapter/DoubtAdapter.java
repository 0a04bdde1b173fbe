/*
 * Lists question-and-answer messages, each row showing a reformatted date, the user's question,
 * the staff member's answer and up to two images. The date string is parsed with Joda-Time and
 * rewritten as day-month-year. Each image is loaded with Glide from ApiUrl.urls plus "chatmsg/"
 * plus the stored name, or hidden when that name is null or "-". Rows are recycled through a
 * ViewHolder held in the view's tag.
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
import com.obdavex.stxaviers.models.Msgtostu;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DoubtAdapter extends BaseAdapter {

	private Context context;
    /**
     * The list is held by reference, not copied, so the row count follows any change made to it
     * before a refresh.
     */
    public ArrayList<Msgtostu> list;
    private LayoutInflater mInflater;

    public DoubtAdapter(Context c, ArrayList<Msgtostu> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView dates, question, answer;
        ImageView imgs,aimgs;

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
            convertView = mInflater.inflate(
                    R.layout.msglistitem, null);

            holder.dates = (TextView) convertView.findViewById(R.id.dates);
            holder.question = (TextView) convertView.findViewById(R.id.question);
            holder.answer = (TextView) convertView.findViewById(R.id.answer);
            holder.imgs=(ImageView)convertView.findViewById(R.id.imgs);
            holder.aimgs=(ImageView)convertView.findViewById(R.id.aimgs);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // parseLocalDate throws IllegalArgumentException if the stored text does not match this
        // exact pattern.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate localDate = parser.parseLocalDate(list.get(position).getDates());
        // yyyy-MM-dd splits into year, month and day, which are rejoined as " dd-MM-yyyy" with a
        // leading space.
        String dateText=localDate.toString();
        String[] dateParts=dateText.split("\\-");
        String year=dateParts[0];
        String month=dateParts[1];
        String date=" "+dateParts[2];
        date=date+"-"+month+"-"+year;
        holder.dates.setText(date);
        // Populate the text
        holder.question.setText("You :\n"+list.get(position).getContent1());
          // Java string concatenation turns a null staff name or content into the text "null".
          holder.answer.setText(list.get(position).getStaff_name()+" :\n"+list.get(position).getContent());

        // Null is checked first so equals is never called on null, and "-" is treated the same as
        // no image. INVISIBLE hides the view but keeps its space.
        if(list.get(position).getAnimg() ==null || list.get(position).getAnimg().equals("-"))
        {
            holder.imgs.setVisibility(View.INVISIBLE);

        }
        else
        {
            // thumbnail(0.5f) first shows a half-size load. override decodes the image at 500 by
            // 700 pixels, and DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(context).load(ApiUrl.urls+"chatmsg/"+list.get(position).getAnimg())
                    .thumbnail(0.5f)
                    .override(500,700)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imgs);
            // Visibility is set back here because a recycled row may have been hidden by an
            // earlier item.
            holder.imgs.setVisibility(View.VISIBLE);

        }
        // The answer image follows the same rule as the question image: null or "-" hides it, and
        // anything else is loaded from the same folder.
        if(list.get(position).getAnsimg() ==null || list.get(position).getAnsimg().equals("-"))
        {
            holder.aimgs.setVisibility(View.INVISIBLE);

        }
        else
        {
            Glide.with(context).load(ApiUrl.urls+"chatmsg/"+list.get(position).getAnsimg())
                    .thumbnail(0.5f)
                    .override(500,700)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.aimgs);
            holder.aimgs.setVisibility(View.VISIBLE);

        }


        return convertView;
    }
}
