/*
 * Shows homework entries in a ListView. Each row shows the subject, title and text, and a download
 * link that appears only when the entry has a file name. Rows are recycled through a ViewHolder
 * stored in the view's tag. Tapping the link joins ApiUrl.downloadhwcw and the file name into a
 * URL and passes it to downloadFile. downloadFile queues a DownloadManager request into the app's
 * external Downloads folder and also starts DownloadCopy.saveInBackground to write a second copy
 * under "School App".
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
import com.obdavex.stxaviers.models.Stuhomework;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class HomeworkAdapter extends BaseAdapter {
    private Context context;
    private List<Stuhomework> list;
    private LayoutInflater mInflater;
    /**
     * Each getView call overwrites these fields, so they hold the most recently bound row and not
     * any one row; the click listener reads from the list by position instead.
     */
    String subject, fileName, title, text;

    public HomeworkAdapter(Context context, List<Stuhomework> list) {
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
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when the ListView has no recycled view to pass in; otherwise the
        // holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.homeworkitem, null);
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
        // Only null hides the link; an empty file name still shows it.
        if (fileName == null){
            holder.download1.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because a recycled row may still be hidden from
            // its previous entry.
            holder.download1.setVisibility(View.VISIBLE);
        }

        holder.content1.setText(title);
        holder.content2.setText(text);

        // Every bind replaces the listener, and the final position is captured, so a recycled row
        // downloads the entry it now shows.
        holder.download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leading empty string forces string joining, so the URL is the prefix
                // followed by the file name.
                downloadFile(""+ApiUrl.downloadhwcw+list.get(position).getFILE_NAME());
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView subject1, download1, content1, content2;
    }

    public void downloadFile(String fileUrl) {

        try {
            DownloadManager mgr = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);

            // A malformed URL throws MalformedURLException, an IOException, here, before any
            // request is queued.
            URL url = new URL(fileUrl);
            Uri downloadUri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // The name is the text after the last slash; with no slash, lastIndexOf gives -1, so
            // the whole string is used.
            String fname = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);


            // The destination is the app-specific external Downloads folder, which needs no
            // storage permission.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fname);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fname);

            // enqueue returns at once and the system downloads in the background, showing progress
            // through the visible notification.
            long downloadID = mgr.enqueue(request);

            // This second target sits under "School App" at the external storage root, apart from
            // the DownloadManager destination.
            File file = new File(Environment.getExternalStorageDirectory() + "/School App/" + fname);

            long startTime = System.currentTimeMillis();
            // The read and the write run on a thread of their own, so onClick returns at once.
            DownloadCopy.saveInBackground(url, file);

        } catch (IOException e) {

            // Failures are only printed, so the user sees no message.
            e.printStackTrace();

        }
    }

}
