/*
 * Shows notices in a ListView. Each row shows the notice's date as day-month-year, its text and a
 * download link that appears only when STRING1 is non-empty. Rows are recycled through a
 * ViewHolder stored in the view's tag. Tapping the link appends STRING1 to a fixed base address
 * and passes the result to downloadFile. downloadFile queues a DownloadManager request into the
 * app's external Downloads folder and also starts DownloadCopy.saveInBackground to copy the file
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
import com.obdavex.stxaviers.models.Notice;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NoticeBoardAdapter extends BaseAdapter {
    private Context context;
    private List<Notice> list;
    private LayoutInflater mInflater;
    /**
     * These fields are shared across getView calls and overwritten per row, so after binding they
     * hold the last bound row's values.
     */
    String notice, fileName, content, date;

    public NoticeBoardAdapter(Context context, List<Notice> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // The row uses the assignmentitem layout, and content1 is hidden on every bind.
            convertView = mInflater.inflate(R.layout.assignmentitem, null);
            holder.dates1 = (TextView) convertView.findViewById(R.id.dates1);
            holder.subject1 = (TextView) convertView.findViewById(R.id.subject1);
            holder.download1 = (TextView) convertView.findViewById(R.id.hwdownload1);
            holder.content1 = (TextView) convertView.findViewById(R.id.content1);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String year = "", month = "";
        // DATE1 must match this pattern, or Joda's parse throws IllegalArgumentException, which is
        // not caught here.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        String dateText = String.valueOf(LocalDate.parse(list.get(position).getDATE1(), format));
        String[] dateParts = dateText.split("\\-");
        year = dateParts[0];
        month = dateParts[1];
        // LocalDate.toString gives year-month-day, so the parts are reordered into day-month-year
        // before being stored in the shared date field.
        date = dateParts[2] + "-" + month + "-" + year;


        notice = list.get(position).getNOTICE();
        fileName = list.get(position).getSTRING1();


        // content1 is hidden on each bind, so whatever content holds is never visible.
        holder.content1.setVisibility(View.GONE);
        holder.dates1.setText(date);
        holder.subject1.setText(notice);
        // STRING1 must not be null, because equals is called on it; an empty string hides the link
        // and any other value shows it.
        if (fileName.equals("")){
            holder.download1.setVisibility(View.GONE);
        }else{
            holder.download1.setVisibility(View.VISIBLE);
        }
        holder.content1.setText(content);

        // The listener is replaced on each bind and reads STRING1 again at click time using the
        // captured final position.
        holder.download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is appended without encoding, so a name with spaces or slashes
                // changes the URL's path.
                downloadFile("http://notice-files.example/homework/"+list.get(position).getSTRING1());
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView dates1, subject1, download1, content1;
    }


    /**
     * Takes the same steps as the homework download: it parses the URL, queues a visible
     * DownloadManager request and starts a background copy.
     */
    public void downloadFile(String fileUrl) {

        try {
            DownloadManager mgr = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);

            // A malformed URL throws MalformedURLException here, before anything is queued, and it
            // is handled by the catch below.
            URL url = new URL(fileUrl);
            Uri downloadUri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // The saved name is the text after the last slash; for a URL ending in /x.pdf, it is
            // x.pdf.
            String fname = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);


            // The target is the app-specific external Downloads folder under the derived name.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fname);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fname);

            long downloadID = mgr.enqueue(request);

            // This second copy goes under "School App" at the external storage root, apart from
            // the DownloadManager target.
            File file = new File(Environment.getExternalStorageDirectory() + "/School App/" + fname);

            long startTime = System.currentTimeMillis();
            // The read and the write run on a thread of their own, so onClick returns at once.
            DownloadCopy.saveInBackground(url, file);

        } catch (IOException e) {

            // Errors are only printed, and the user is not told the download failed.
            e.printStackTrace();

        }
    }
}
