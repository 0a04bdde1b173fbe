/*
 * Lists Studenclassnote entries in the assignment row layout, with a date, the title in the
 * subject slot, the content and a download link. The link is shown only when FILE_NAME is not
 * empty. Tapping it passes FILE_NAME itself to downloadFile as the address, so that field must
 * hold a full URL. downloadFile enqueues a DownloadManager job and also starts a background copy
 * into a folder under the public DCIM directory. The fields date, title, fileName and content are
 * scratch space overwritten by each getView call.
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
import com.obdavex.stxaviers.models.Studenclassnote;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class ClassNotificationAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch values written by each getView call, so they hold the last row drawn, not any
     * particular entry.
     */
    String date,title,fileName,content;
    private List<Studenclassnote> list;

    public ClassNotificationAdapter(Context context, List<Studenclassnote> list){
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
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

        // DATE1 is split without parsing, so it must begin yyyy-MM-dd. A null value becomes
        // "null", and dateParts[1] then throws.
        String localDate =  String.valueOf(list.get(position).getDATE1());
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        // The parts [yyyy, MM, dd] give dd-MM-yyyy. Any time suffix in DATE1 stays attached to the
        // day part.
        date =  days + "-" + month + "-" + year ;
        title = list.get(position).getH_TITLE();
        fileName = list.get(position).getFILE_NAME();
        content = list.get(position).getCONTENT();
        holder.dates1.setText(date);
        // The note's title goes into the view the layout names subject1.
        holder.subject1.setText(title);
        // Only the empty string hides the link. A null FILE_NAME throws a NullPointerException
        // here.
        if(fileName.equals("")) {
            holder.download1.setVisibility(View.GONE);

        }
        else{
            holder.download1.setVisibility(View.VISIBLE);
        }
        holder.content1.setText(content);
        // A new listener replaces the previous one on every bind, so a recycled row downloads its
        // current entry's file.
        holder.download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FILE_NAME is read again at click time and used as the whole address. A bare name
                // fails URL parsing in downloadFile and nothing is downloaded.
                downloadFile(list.get(position).getFILE_NAME());
            }
        });

        return view;
    }

    /**
     * Enqueues a DownloadManager job and also reads the same URL directly, on a thread of its own,
     * into a folder under the public DCIM directory.
     */
    public void downloadFile(String fileUrl) {
        try {
            DownloadManager downloadManager;
            downloadManager = (DownloadManager)context.getSystemService(context.DOWNLOAD_SERVICE);
            // Parsing the URL first means a malformed address throws before any request is
            // enqueued.
            URL url = new URL(fileUrl);
            Uri downloadUri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The saved name is the text after the last slash. An address ending in a slash yields
            // an empty name.
            String fname = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The DownloadManager copy lands in the app's own external Downloads folder under that
            // name.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fname);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fname);
            downloadManager.enqueue(request);

            // The background copy goes to the Schooleio folder inside the public DCIM directory,
            // joined by plain string concatenation.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/Schooleio/" + fname);

            long startTime = System.currentTimeMillis();

            // The read and the write run on a thread of their own, so onClick returns at once.
            DownloadCopy.saveInBackground(url, file);


        } catch (IOException e) {
            // A malformed URL is only printed. Then nothing is enqueued or copied, and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    private class ViewHolder {
        TextView dates1, subject1, download1,content1;

    }
}
