/*
 * Lists Stuassignment entries with a date, subject, title and a download link. The link is shown
 * only when the entry has a file name. Tapping it appends that name to a fixed base address and
 * passes the result to downloadFile. downloadFile enqueues a DownloadManager job and also hands
 * the same URL to a background copy into external storage. The rows share the instance fields
 * date, subject, fileName and title as scratch space, and each getView call overwrites them.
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
import com.obdavex.stxaviers.models.Stuassignment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AssignmentAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch values written by each getView call, so after a pass they hold the last row drawn,
     * not any particular entry.
     */
    String date,subject,fileName,title;
    private List<Stuassignment> list;

    public AssignmentAdapter(Context context, List<Stuassignment> list){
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.assignmentitem, null);
            holder.dates1 = (TextView) view.findViewById(R.id.dates1);
            holder.subject1 = (TextView) view.findViewById(R.id.subject1);
            holder.download1 = (TextView) view.findViewById(R.id.hwdownload1);
            holder.content1 = (TextView) view.findViewById(R.id.content1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The input must match yyyy-MM-dd'T'HH:mm:ss or parse throws. The LocalDate's string form
        // yyyy-MM-dd is then split and reordered to dd-MM-yyyy.
        String localDate =  String.valueOf(LocalDate.parse(list.get(position).getDATE1(),formatter));
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        date =  days + "-" + month + "-" + year ;
        subject = list.get(position).getSUBJECT_NAME();
        fileName = list.get(position).getSTRING1();
        title = list.get(position).getH_TITLE();
        holder.dates1.setText(date);
        holder.subject1.setText(subject);
        // Only null hides the link. An empty name still shows it.
        if(fileName!=null) {
            holder.download1.setVisibility(View.VISIBLE);

        }
        else{
            holder.download1.setVisibility(View.GONE);
        }
        holder.content1.setText(title);
        // A new listener replaces the previous one on every bind, so a recycled row downloads the
        // file of its current position rather than the one it first showed.
        holder.download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is read again at click time and appended to the base address as it
                // stands, with no encoding.
                downloadFile("http://api.campus.example/assignment/"+list.get(position).getSTRING1());
            }
        });

        return view;
    }

    /**
     * Starts two transfers of the same URL: a DownloadManager job into the app's external
     * Downloads folder, and a direct read, on a thread of its own, written under the "School App"
     * folder.
     */
    public void downloadFile(String fileUrl) {
        try {
            DownloadManager downloadManager;
            downloadManager = (DownloadManager)context.getSystemService(context.DOWNLOAD_SERVICE);
            // Building the URL first means a malformed address throws before any DownloadManager
            // request is made.
            URL url = new URL(fileUrl);
            Uri downloadUri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The name is the text after the last slash. For a path ending in /b.pdf it is b.pdf,
            // and for an address ending in a slash it is empty.
            String fname = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);

            // The system notification stays visible while the transfer runs.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //Set the local destination for the downloaded file to a path within the application's external files directory
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fname);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fname);
//Enqueue a new download
            downloadManager.enqueue(request);

            // The second copy's path is the external storage root joined by plain string
            // concatenation with the School App folder and the same file name.
            File file = new File(Environment.getExternalStorageDirectory()+"/School App/" + fname);

            long startTime = System.currentTimeMillis();

            // The read and the write run on a thread of their own, so onClick returns at once.
            DownloadCopy.saveInBackground(url, file);


        } catch (IOException e) {
            // A malformed URL is only printed. Nothing is enqueued then.
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's four text views. download1 holds the clickable link whose visibility
     * depends on the entry's file name.
     */
    private class ViewHolder {
        TextView dates1, subject1, download1, content1;
    }
}
