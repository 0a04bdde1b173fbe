/*
 * Shows a class timetable as a single zoomable image fetched from the server, inside the same
 * drawer screen used by the other student pages. onCreate reads six intent extras, shows a
 * spinner, wraps the image view in a PhotoViewAttacher and queues a request that sends class and
 * section. The response callback collects the timetable entries into data, but only the first
 * entry's file name is used. That name is appended to ApiUrl.timetableimg and loaded into the view
 * by Picasso. Back, menu, drawer navigation and logout behave as in StudentRemarks, forwarding the
 * same six extras.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.TimeTableModel;
import com.obdavex.stxaviers.models.Timetable;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

public class TimeTable extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Receives the timetable picture, and pAttacher adds pinch-zoom and pan to it.
     */
    ImageView timess;
    String compid,clss,sess,names,rolls,photo;
    ProgressDialog progress;
    TextView pcls,stdname;
    ImageView ppics;
    /**
     * Filled by the response callback, and only element 0 is ever displayed.
     */
    ArrayList<Timetable> data;

    PhotoViewAttacher pAttacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Without extras, class_n and section_n are sent as null, and the header shows
        // "null-null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid=extras.getString("compid");
            clss=extras.getString("clss");
            sess=extras.getString("sess");
            names=extras.getString("name");
            rolls=extras.getString("rolls");
            photo=extras.getString("pics");

        }
        progress=new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // Back can dismiss the spinner while the request keeps running, and the callbacks still
        // call hide on it later.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        data=new ArrayList<Timetable>();

        timess=(ImageView)findViewById(R.id.timess);

        // The attacher is added before any image arrives. update() recomputes its display for
        // whatever drawable the view holds at this point.
        pAttacher =new PhotoViewAttacher(timess);
        pAttacher.update();
        // The lookup uses class and section here, not compid as the remarks screen does.
        fetchTimetable(clss,sess);



        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        // Drawer header view 0 holds the student's name, class-section label and photo.
        View hView =  navigationView.getHeaderView(0);
        pcls= (TextView) hView.findViewById(R.id.pcls);
        stdname= (TextView) hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "5" and sess "A" display as "5-A".
        pcls.setText(clss+"-"+sess);
        ppics= (ImageView)hView.findViewById(R.id.profile);
        // Decoded from the static Totalchile.pics string, not from the photo extra. Text that is
        // not Base64 makes decode throw, and bytes that are not an image make decodeByteArray
        // return null.
        byte[] decodeString = Base64.decode(Totalchile.pics.getBytes(),
                Base64.DEFAULT);
        Bitmap decodebitmap = BitmapFactory.decodeByteArray(decodeString, 0,
                decodeString.length);
        ppics.setImageBitmap(decodebitmap);
        // Links the toolbar's drawer icon to the drawer, and syncState matches the icon to the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer closes on the first Back press, and only the next press leaves the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.student_dash_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item logs the user out
            getApplicationContext()
                    .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
                    .edit().clear().commit();
            Intent intent=new Intent(TimeTable.this,HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Finishes this screen and returns to its launcher without starting a new activity.
        if (id == R.id.home) {
            this.finish();
        } else if (id == R.id.profile) {
            // This branch and the ones below all start their target with the same six extras.
            Intent i=new Intent(TimeTable.this,StudentProfile.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.leaves) {
            Intent i=new Intent(TimeTable.this,LeavApplicationActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.remarks) {
            Intent i=new Intent(TimeTable.this,StudentRemarks.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.feedback) {
            Intent i=new Intent(TimeTable.this,ContactUsActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.principal) {
            Intent i=new Intent(TimeTable.this,PrincipalChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.classteacher) {
            Intent i=new Intent(TimeTable.this,ClassTeacherChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {
            Intent i=new Intent(TimeTable.this,HouseDetails.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.sos) {
            Intent i=new Intent(TimeTable.this,CdetailFromApi.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.logout) {
            // commit writes synchronously, so the preferences are cleared before HomePage starts.
            getApplicationContext()
                    .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit();

            Intent intent=new Intent(TimeTable.this,HomePage.class);
            startActivity(intent);
            finish();
            // Returns before the drawer-closing code, because this activity is finishing.
            return true;

        }

        // Reached by every item except logout. Returning true marks the item as handled and
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds an ApiDataPoster for ApiUrl.timetable that parses the reply into a TimeTableModel,
     * with the class and section map from getEventParms, and adds it to the shared request queue.
     * The parameters shadow the fields of the same names.
     */
    private void fetchTimetable(final String clss,final String sess) {
        ApiDataPoster<TimeTableModel> request=new ApiDataPoster<TimeTableModel>(ApiUrl.timetable,TimeTableModel.class, new Response.Listener<TimeTableModel>() {
            @Override
            public void onResponse(TimeTableModel response) {
                // Rejects the reply only when both checks fail: OK is not "200" and status is not
                // "Success". The early return skips all image handling.
                if (!"200".equals(response.getOK()) && !"Success".equals(response.getStatus())){
                    progress.hide();
                    Toast.makeText(TimeTable.this,"No Data Found",Toast.LENGTH_SHORT).show();
                    return;
                }
                Timetable[] timetables=response.getTimetable();
                for (int i = 0; i < timetables.length; i++) {
                    // Keeps only the file name and date of each entry.
                    data.add(new Timetable(timetables[i].getFILE_NAME(),timetables[i].getDATE1()));
                }
                // Only the first entry matters. An empty array or a null file name on entry 0
                // shows a toast, and otherwise the file name is appended directly to
                // ApiUrl.timetableimg, with no separator added, to form the image URL.
                if (timetables.length>0){
                    if (data.get(0).getFILE_NAME()==null){
                        Toast.makeText(TimeTable.this,"No Image Avialable",Toast.LENGTH_SHORT).show();
                    }else {
                        // Picasso loads asynchronously, so the image can appear after the spinner
                        // is already hidden.
                        Picasso.with(TimeTable.this).
                                load(ApiUrl.timetableimg+data.get(0).getFILE_NAME()).
                                into(timess);
                    }
                }else {
                    Toast.makeText(TimeTable.this,"No Image Avialable",Toast.LENGTH_SHORT).show();
                }
                // Hidden on every success path once the load has been started, not when the image
                // finishes loading.
                progress.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast shows the VolleyError's class name and message, and the image
                // view stays empty.
                progress.hide();
                Toast.makeText(TimeTable.this, String.valueOf(error),
                        Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss,sess));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds a two-entry map, with class_n set to the class and section_n set to the section.
     */
    private HashMap<String, String> getEventParms(String clss,String sess) {
        HashMap<String, String> parms = new HashMap<String, String>();

        parms.put("class_n", clss);
        parms.put("section_n", sess);
        return parms;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
