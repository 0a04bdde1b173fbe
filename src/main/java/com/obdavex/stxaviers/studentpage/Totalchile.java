/*
 * Loads the children tied to the contact number saved at login, lists them, and opens the student
 * dashboard for the child tapped. onCreate reads the contact from the shared prefs, shows a
 * cancelable spinner and starts fetchChildren. The reply replaces data and sets a fresh
 * ChildAdapter over it, and the item click reads the same list by row index. The chosen child's
 * photo is also kept in the static pics field, which stays set after this screen closes.
 */
package com.obdavex.stxaviers.studentpage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.Allstu;
import com.obdavex.stxaviers.models.StudentList;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the children of the parent who logged in (the contact number HomePage saved in "myprefs")
 * and opens the dashboard for the child tapped, with the six extras every student screen reads.
 */
public class Totalchile extends AppCompatActivity {
    /**
     * Base64 photo of the child picked last. Every student screen decodes it for its drawer
     * header with getBytes(), so it is never null: a child without a photo leaves it "".
     */
    public static String pics = "";
    ListView childlist;
    /**
     * Backing list for both ChildAdapter and the item click; it stays empty until a successful
     * reply fills it.
     */
    ArrayList<Allstu> data;
    ProgressDialog progress;
    String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalchile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Student");
        SharedPreferences sp = getSharedPreferences(HomePage.MYPREFRENCES, Context.MODE_PRIVATE);
        // If nothing was saved the contact is "", and that empty value is still sent as
        // pre_contact; the reply then decides what is shown.
        contact = sp.getString(HomePage.user_names, "");
        childlist = (ListView) findViewById(R.id.childlist);
        data = new ArrayList<Allstu>();
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // Cancelable, so a back press can close the spinner while the request keeps running; both
        // callbacks hide it again anyway.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        fetchChildren(contact);
        // Rows exist only once the reply sets the adapter, so no tap can arrive before data is
        // filled.
        childlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, which is also the index in data, because ChildAdapter
                // maps each position straight to data.get(position).
                Allstu stu = data.get(i);
                // A null photo is stored as "" here, while the "pics" extra below carries the raw
                // value, null included.
                pics = stu.getPhoto() == null ? "" : stu.getPhoto();
                // Six extras are attached: compid, clss, sess, name, rolls and pics, each taken
                // from the tapped Allstu.
                Intent in = new Intent(Totalchile.this, StudentDashBoardActivity.class);
                in.putExtra("compid", stu.getComp_id());
                in.putExtra("clss", stu.getNclass());
                in.putExtra("sess", stu.getSection());
                in.putExtra("name", stu.getSname());
                in.putExtra("rolls", stu.getC_roll_no());
                in.putExtra("pics", stu.getPhoto());
                startActivity(in);
            }
        });
    }

    /**
     * Posts pre_contact to ApiUrl.studentlist and lists every Allstu of the reply.
     */
    private void fetchChildren(String contact) {
        ApiDataPoster<StudentList> request = new ApiDataPoster<StudentList>(ApiUrl.studentlist, StudentList.class, new Response.Listener<StudentList>() {
            @Override
            public void onResponse(StudentList response) {
                // The spinner is hidden first on both the success and error paths, before any
                // other handling.
                progress.hide();
                // Either OK "200" or status "Success" counts as success; the constants sit on the
                // left of equals, so a null field is a non-match.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    // Clearing before refilling makes a repeated reply replace the rows rather
                    // than append duplicates.
                    data.clear();
                    for (Allstu stu : response.getAllstu()) {
                        data.add(stu);
                    }
                    // A new adapter is set on each success rather than notifying the old one;
                    // either way the ListView redraws from data.
                    childlist.setAdapter(new ChildAdapter());
                } else {
                    // On this path data is left unchanged, so rows from any earlier successful
                    // reply stay on screen.
                    Toast.makeText(Totalchile.this, "No Student Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                Toast.makeText(Totalchile.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(contact));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParms(String contact) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("pre_contact", contact);
        return parms;
    }

    /**
     * One row per child: photo (decoded from Base64 like the drawer headers'), name and class-section.
     */
    private class ChildAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since the list has no stable ids of its
            // own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled: one is inflated only when the ListView has none to reuse.
            // All three child views are rewritten below, so nothing from a previous child shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(Totalchile.this)
                        .inflate(R.layout.totalchileitem, parent, false);
            }
            Allstu stu = data.get(position);
            ((TextView) convertView.findViewById(R.id.childname)).setText(stu.getSname());
            ((TextView) convertView.findViewById(R.id.childclass))
                    .setText(stu.getNclass() + "-" + stu.getSection());
            ImageView pic = (ImageView) convertView.findViewById(R.id.childpic);
            // Starts null, so a child with no photo, or bytes BitmapFactory cannot decode, sets an
            // empty image and clears any picture left from a recycled row.
            Bitmap bitmap = null;
            if (stu.getPhoto() != null) {
                // The Base64 text is turned into bytes with getBytes, decoded, then handed to
                // BitmapFactory together with its full length.
                byte[] decodeString = Base64.decode(stu.getPhoto().getBytes(), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
            }
            pic.setImageBitmap(bitmap);
            return convertView;
        }
    }
}
