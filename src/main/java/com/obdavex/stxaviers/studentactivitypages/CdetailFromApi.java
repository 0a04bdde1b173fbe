/*
 * Shows the school's contact entries in a list, inside the same drawer-based screen frame that the
 * other student pages use. onCreate reads six student values from the intent extras, shows a
 * spinner and posts one request with no parameters. On success, the callback copies each returned
 * contact into data and attaches a ContactAdapter over that list. The drawer header shows name,
 * class-session and a Base64 photo. Drawer items open other student screens with the same extras,
 * and settings and logout wipe saved preferences and go to HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obdavex.stxaviers.adapter.ContactAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.SchoolAddModel;
import com.obdavex.stxaviers.models.Schoolcontact;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class CdetailFromApi extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The list view that receives the contact rows once the response arrives; no click listener is
     * attached to it.
     */
    ListView assn;
   /**
    * Created in onCreate before the request is queued, then appended to only by the success
    * callback and wrapped directly by the adapter.
    */
   ArrayList<Schoolcontact> data;
    ProgressDialog progress;
    /**
     * Filled from the intent extras; only clss, sess and names are shown here, and all six are
     * forwarded to drawer destinations.
     */
    String compid,clss,sess,names,rolls,photo;
    TextView pcls,stdname;
    ImageView ppics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdetail_from_api);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");

        }

        assn=(ListView)findViewById(R.id.assn);
        // The list must exist before fetchContacts runs, because the callback adds to it.
        data=new ArrayList<Schoolcontact>();
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Shown before the request starts; the success, non-success and error paths each hide it.
        progress.show();
        fetchContacts();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list makes the drawer icons keep their own colours.
        navigationView.setItemIconTintList(null);

        View header=navigationView.getHeaderView(0);
        pcls=(TextView)header.findViewById(R.id.pcls);
        stdname=(TextView)header.findViewById(R.id.stdname);
        stdname.setText(names);
        // Shows "clss-sess", which reads "null-null" when no extras arrived.
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)header.findViewById(R.id.profile);
        // The picture is decoded from the static Totalchile.pics rather than the photo extra; if
        // the bytes are not an image, decodeByteArray returns null and no picture shows.
        byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the screen only when it is closed.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The whole "myprefs" file is cleared synchronously, then HomePage opens and this
            // screen finishes.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            // Home finishes this activity, returning to the screen that started it.
            finish();
        } else if (id == R.id.profile) {
            // Each destination branch passes the same six extras under the same keys, so student
            // context carries through.
            Intent intent = new Intent(this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.leaves) {
            Intent intent = new Intent(this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.remarks) {
            Intent intent = new Intent(this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.feedback) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.principal) {
            Intent intent = new Intent(this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.classteacher) {
            Intent intent = new Intent(this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.housedetail) {
            Intent intent = new Intent(this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.sos) {
            // Opens this same screen class again, with the same extras.
            Intent intent = new Intent(this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.logout) {
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            finish();
            // Returns early, skipping the drawer close, since the activity is finishing.
            return true;
        }

        // Every other item, matched or not, closes the drawer and reports the event as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Queues one request to ApiUrl.cdetail and returns at once; the rows appear later, inside
     * onResponse.
     */
    private void fetchContacts() {


        ApiDataPoster<SchoolAddModel> request = new ApiDataPoster<SchoolAddModel>(ApiUrl.cdetail, SchoolAddModel.class, new Response.Listener<SchoolAddModel>() {
            @Override
            public void onResponse(SchoolAddModel response) {

                // Either getOK() "200" or getStatus() "Success" counts as success; the constants
                // on the left keep null values from throwing.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Schoolcontact[] contacts=response.getSchoolcontact();
                    // The spinner is hidden before the rows are built, not after.
                    progress.hide();
                    for(int i=0;i<contacts.length;i++){
                        // Each contact is rebuilt with its St2 value as the first constructor
                        // argument and St1 as the second.
                        data.add(new Schoolcontact(contacts[i].getSt2(),contacts[i].getSt1()));

                    }

                    // The adapter wraps data itself, so list rows follow its order, which is the
                    // order the server returned.
                    ContactAdapter adapt=new ContactAdapter(CdetailFromApi.this,data);
                    assn.setAdapter(adapt);
                } else {
                    // A non-success reply only hides the spinner: no message is shown and the list
                    // stays empty.
                    progress.hide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progress.hide();

                // The toast shows the VolleyError's string form.
                Toast.makeText(CdetailFromApi.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmsa());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Returns an empty map, so the contact request carries no parameters and does not depend on
     * compid or any other student value.
     */
    private HashMap<String, String> getEventParmsa() {
        HashMap<String, String> paramsa = new HashMap<>();

        return paramsa;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
