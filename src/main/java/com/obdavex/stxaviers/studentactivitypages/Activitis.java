/*
 * Shows a student's class activities, fetched by a form POST, in a list, and carries a navigation
 * drawer linking to the other student screens. onCreate reads the student details from the
 * launching intent and shows a spinner. It starts the fetch, whose listener fills the list and
 * hides the spinner, and it sets up the drawer header. Each drawer screen receives the same six
 * extras this screen was given, and both logout paths clear the stored preferences and return to
 * HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.ActivitiesAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.Classact;
import com.obdavex.stxaviers.models.EventModels;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Activitis extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    TextView pcls,stdname;
    ImageView ppics;
    ListView eventss;
    /**
     * These values come from the launching intent and are passed on unchanged to every drawer
     * destination.
     */
    String compid,clss,sess,names,rolls,photo;
    ActivitiesAdapter adapter;
    /**
     * The listener appends to this backing list of the adapter.
     */
    ArrayList<Classact> data;
    ProgressDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitis);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        // Without extras every field stays null. The header then reads "null-null", and the
        // request sends a null class.
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");


        }
        // The spinner is dismissable but does not cancel the request, so a later response can
        // still fill the list.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Shown before the request starts. Every response and error hides it, and setCancelable
        // lets the user dismiss it.
        progress.show();
        eventss =(ListView) findViewById(R.id.eventss);
        // This must exist before fetchActivities runs, because the listener appends to it.
        data = new ArrayList<>();
        // Only the class reaches the server (see getEventParms). The session is not sent in this
        // request.
        fetchActivities(clss,sess);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View hView =  navigationView.getHeaderView(0);

        pcls = (TextView)hView.findViewById(R.id.pcls);
        stdname = (TextView)hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // The header shows class and session joined by a hyphen, for example "5" and "A" give
        // "5-A".
        pcls.setText(clss+"-"+sess);
        ppics = (ImageView)hView.findViewById(R.id.profile);
        // The header picture is Base64-decoded from the static Totalchile.pics string, not from
        // the pics extra. If the bytes are not an image, decodeByteArray returns null and the view
        // shows no bitmap.
        byte[] decodedString2 = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length));






        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the hamburger icon in step with the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Only a second press leaves the screen.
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

        // This menu item works as a logout: commit writes the cleared preferences synchronously
        // before HomePage starts, and finish removes this screen from the back stack.
        if (id == R.id.action_settings) {
            SharedPreferences spnew = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
            spnew.edit().clear().commit();
            Intent intent = new Intent(Activitis.this, HomePage.class);
            startActivity(intent);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home just closes this screen and returns to whatever launched it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each destination gets compid, clss, sess, name, rolls and pics, so it can rebuild
            // the same student context.
            Intent intent = new Intent(Activitis.this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);

        } else if (id == R.id.leaves) {
            Intent intent = new Intent(Activitis.this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);

        } else if (id == R.id.remarks) {
            Intent intent = new Intent(Activitis.this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.feedback) {
            Intent intent = new Intent(Activitis.this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.principal) {
            Intent intent = new Intent(Activitis.this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.classteacher) {
            Intent intent = new Intent(Activitis.this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.housedetail) {
            Intent intent = new Intent(Activitis.this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.sos) {
            Intent intent = new Intent(Activitis.this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);

            startActivity(intent);
        } else if (id == R.id.logout) {
            SharedPreferences spnew = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
            spnew.edit().clear().commit();
            Intent intent = new Intent(Activitis.this, HomePage.class);

            startActivity(intent);
            finish();///logout from the application
            return true;
        }

        // Every branch except logout ends here, closing the drawer after the new screen is
        // launched.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The request goes to the shared queue. Its listeners run on Volley's delivery thread, which
     * is the main thread by default, so they may touch views directly.
     */
    private void fetchActivities(final String clss,final String sess) {
        ApiDataPoster<EventModels> request = new ApiDataPoster<EventModels>(ApiUrl.activitiess, EventModels.class, new Response.Listener<EventModels>() {
            @Override
            public void onResponse(EventModels response) {
                // Either marker counts as success, so a reply with OK "200" loads even if its
                // status is something else.
                if("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Classact[] activities = response.getClassact();
                    // Each entry is copied into a new Classact with activity, remark and date
                    // only. A reply that passes the check but has no Classact array throws here.
                    for (int i = 0; i < activities.length; i++) {
                        data.add(new Classact(activities[i].getActivity(),activities[i].getRemark(),activities[i].getAct_date()));
                    }
                    // The list is reversed after loading, so server order A, B, C shows as C, B,
                    // A.
                    Collections.reverse(data);
                    // A new adapter is built on each successful reply rather than notifying an
                    // existing one.
                    adapter = new ActivitiesAdapter(Activitis.this, data);
                    eventss.setAdapter(adapter);
                    progress.hide();
                }else{
                    progress.hide();
                    Toast.makeText(Activitis.this,"No Data Found",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                // The toast shows the error's string form, for example its class name for a
                // timeout.
                Toast.makeText(Activitis.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss,sess));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParms(String clss,String sess) {
        HashMap<String,String> params = new HashMap<String, String>();
        // The form body holds just the class under the key "Class". The sess argument is accepted
        // but not used.
        params.put("Class",clss);

        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
