/*
 * Shows a list of Stuclasswork items, each with its subject, title and text, plus a download label
 * only when the item names a file. Rows are recycled through a ViewHolder kept in the view's tag.
 * Tapping the label joins ApiUrl.downloadhwcw with the item's file name and passes the result to
 * downloadFile. downloadFile queues it with the system DownloadManager and also hands the URL and
 * a file under external storage to DownloadCopy.saveInBackground.
 */
package com.obdavex.stxaviers.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Stuclasswork;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class ClassworkAdapter extends BaseAdapter {

	private Context context;
    private List<Stuclasswork> list;
    private LayoutInflater mInflater;
    /**
     * These are overwritten on every getView call with the values of the row being bound, so they
     * hold the last bound row rather than any fixed one.
     */
    String subject, fileName,title,text;
    public ClassworkAdapter(Context c, List<Stuclasswork> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView subject1, download1, content1,content2;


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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder is created once per inflated row and stored in its tag, so recycled rows
            // skip the findViewById lookups.
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.homeworkitem, null);
            holder.subject1 = (TextView) convertView.findViewById(R.id.subject1);
            holder.download1 = (TextView) convertView.findViewById(R.id.hwdownload1);
            holder.content1 = (TextView) convertView.findViewById(R.id.content1);
            holder.content2 = (TextView) convertView.findViewById(R.id.content2);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        subject = list.get(position).getSUBJECT_NAME();
        fileName = list.get(position).getFILE_NAME();
        title = list.get(position).getH_TITLE();
        text = list.get(position).getT1();


        holder.subject1.setText(subject);

        // Both branches set visibility because a recycled row may still carry an earlier item's
        // state. GONE also removes the label's space from the layout.
        if(fileName==null)
        {
            holder.download1.setVisibility(View.GONE);
        }
        else {
            holder.download1.setVisibility(View.VISIBLE);
        }
        holder.content1.setText(title);
        holder.content2.setText(text);
        // Each bind replaces the old listener. The new one reads the list at click time using the
        // captured position, so it uses the file name of whatever item is then at that index.
        holder.download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            downloadFile(ApiUrl.downloadhwcw+list.get(position).getFILE_NAME());
        }});
        return convertView;

    }

    public void downloadFile(String fileUrl) {
        try {
            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The URL is built first, so a malformed address throws MalformedURLException, an
            // IOException, before any request is queued.
            URL url = new URL(fileUrl);

            Uri uri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Takes the text after the last '/'. When there is none, lastIndexOf returns -1, so
            // the substring starts at 0 and covers the whole string.
            String fname = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
            // The notification shows while the file downloads and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS,fname);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fname);
            mgr.enqueue(request);

            // create a File object for the output file
            File outputFile = new File(Environment.getExternalStorageDirectory()+"/School App/"+fname);
            long downloadStartTime = System.currentTimeMillis();
            // The read and the write run on a thread of their own, so onClick returns at once.
            DownloadCopy.saveInBackground(url, outputFile);
        } catch (IOException e) {
            // A malformed URL is only printed. Nothing is reported to the user.
            e.printStackTrace();
        }
    }
}
