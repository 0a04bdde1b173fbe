/*
 * Shows one student's monthly fee dues. onCreate reads the student's identifiers from the
 * launching intent, shows a spinner and queues a request carrying comp_id to the fee-dues endpoint
 * on the shared Volley queue. The response callback copies each dues row into data and sums four
 * of its columns into the total fields. It then writes those totals into four text views and binds
 * the rows to a FeeDuesAdapter list. The drawer header shows name, class-session and a photo, and
 * drawer items either pass the same six intent extras on to sibling screens or clear saved
 * preferences to log out.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.FeeDuesAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.FeeDuesModel;
import com.obdavex.stxaviers.models.Stdues;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeeDues extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    ProgressDialog progress;
    /**
     * stdname and pcls sit in the drawer header; fd, tf, tc and tds show the four totals and are
     * filled only by the response callback.
     */
    TextView stdname,pcls,fd,tf,tc,tds;
    ImageView ppics;
    List<Stdues> data;
    ListView listst;

    /**
     * Taken from the launching intent's extras; onNavigationItemSelected passes all six on
     * unchanged to whichever screen it opens.
     */
    String compid, clss, sess, names, rolls, photo;

    /**
     * Running sums over every dues row of a response, kept as ints; rows with FEE_DUES "500" and
     * "300" leave feeSum at 800. They start at zero with each activity instance.
     */
    int feeSum = 0;
    int lateFineSum = 0;
    int convSum = 0;
    int totalDuesSum = 0;

    int extraCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_dues);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getExtras returns null when the intent carries no extras; every identifier then stays
        // null, and the header's class line shows "null-null" through string concatenation.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");

        }
        // Shown before the request is queued and hidden by whichever callback runs; being
        // cancelable, the user can close it while the request goes on.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();


        // The list, the total views and data must exist before fetchFeeDues, because the callback
        // writes into them; Volley delivers its callbacks on the main thread, after onCreate has
        // returned.
        listst=(ListView)findViewById(R.id.lists);

        fd=(TextView)findViewById(R.id.fd);
        tf=(TextView)findViewById(R.id.tf);
        tc=(TextView)findViewById(R.id.tc);
        tds=(TextView)findViewById(R.id.tds);

        data=new ArrayList<>();
        fetchFeeDues(compid);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        View headerView = navigationView.getHeaderView(0);

        pcls=(TextView)headerView.findViewById(R.id.pcls);
        stdname=(TextView)headerView.findViewById(R.id.stdname);

        stdname.setText(names);
        pcls.setText(clss + "-" + sess);

        ppics=(ImageView)headerView.findViewById(R.id.profile);
        // The header image is decoded from the static Totalchile.pics string, not from the photo
        // extra; Base64.decode throws IllegalArgumentException on malformed input, and
        // decodeByteArray returns null for bytes that are not an image, which leaves the view
        // blank.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);

        // The toggle ties the toolbar's menu button to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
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

        // Clears every key in "myprefs"; commit writes synchronously, so the data is gone before
        // HomePage starts, and finish keeps back from returning here.
        if (id == R.id.action_settings) {SharedPreferences settings = this.getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(FeeDues.this, HomePage.class);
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

        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {

            Intent i = new Intent(FeeDues.this, StudentProfile.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);

        } else if (id == R.id.leaves) {

            Intent i = new Intent(FeeDues.this, LeavApplicationActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);

        } else if (id == R.id.remarks) {

            Intent i = new Intent(FeeDues.this, StudentRemarks.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.feedback) {

            Intent i = new Intent(FeeDues.this, ContactUsActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.principal) {

            Intent i = new Intent(FeeDues.this, PrincipalChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.classteacher) {

            Intent i = new Intent(FeeDues.this, ClassTeacherChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {

            Intent i = new Intent(FeeDues.this, HouseDetails.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.sos) {

            Intent i = new Intent(FeeDues.this, CdetailFromApi.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.logout) {SharedPreferences settings = this.getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(FeeDues.this, HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        // Reached after every item but logout, unmatched ids included, so the drawer shuts once a
        // screen has been started.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds an ApiDataPoster for ApiUrl.feedues that parses the reply into FeeDuesModel and adds
     * it to the shared queue; the method returns at once and the outcome arrives in one of the two
     * listeners.
     */
    private void fetchFeeDues(String compid){
        ApiDataPoster<FeeDuesModel> request = new ApiDataPoster<FeeDuesModel>(
                ApiUrl.feedues,
                FeeDuesModel.class,
                new Response.Listener<FeeDuesModel>() {
                    @Override
                    public void onResponse(FeeDuesModel response) {
                        // A response counts as successful when OK is "200" or Status is "Success".
                        // getStatus is consulted only when OK differs.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            // Each row is copied into data with the constructor order total, fee,
                            // late fine, conv, month; Integer.parseInt throws
                            // NumberFormatException on an empty, null or non-numeric value, which
                            // leaves the callback before the totals, list and spinner are updated.
                            Stdues[] dues=response.getStdues();
                            for(int i=0;i<dues.length;i++){
                                data.add(new Stdues(dues[i].getTOTAL_DUES(),dues[i].getFEE_DUES(),dues[i].getLATE_FINE(),dues[i].getCONV(),dues[i].getDUES_MONTH()));

                                feeSum += Integer.parseInt(dues[i].getFEE_DUES());
                                lateFineSum += Integer.parseInt(dues[i].getLATE_FINE());
                                convSum += Integer.parseInt(dues[i].getCONV());
                                totalDuesSum += Integer.parseInt(dues[i].getTOTAL_DUES());

                            }
                            // Totals are written only after the loop, so each view shows the full
                            // sum; for fee dues 500 and 300, fd shows 800.
                            fd.setText(String.valueOf(feeSum));
                            tf.setText(String.valueOf(lateFineSum));
                            tc.setText(String.valueOf(convSum));
                            tds.setText(String.valueOf(totalDuesSum));

                            // The adapter wraps data, the same list just filled, so its rows match
                            // the sums shown above.
                            FeeDuesAdapter adapter = new FeeDuesAdapter(FeeDues.this, data);
                            listst.setAdapter(adapter);
                            progress.hide();
                        } else {
                            // A reply matching neither success marker shows a toast and leaves the
                            // totals and list empty.
                            progress.hide();
                            Toast.makeText(FeeDues.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.hide();
                        // Concatenating with "" turns the VolleyError into its toString text, its
                        // class name and message.
                        Toast.makeText(FeeDues.this,"" +error, Toast.LENGTH_SHORT).show();
                    }
                },
                getEventParms(compid));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Only comp_id is sent; when no extras arrived, compid is null and HashMap stores that null
     * value.
     */
    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String,String> parms = new HashMap<String,String>();
        parms.put("comp_id", compid);
        return parms;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
