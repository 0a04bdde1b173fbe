/*
 * Lists a student's fee receipts. onCreate reads identifiers from the launching intent and the
 * saved "session" preference, shows a spinner and queues a request carrying comp_id and session to
 * the receipts endpoint on the shared Volley queue. The response callback copies each receipt's
 * number, date, amount and paid-for value into data and binds them to a FeeReceiptAdapter list.
 * The drawer header shows name, class-session and a photo, and drawer items pass the same six
 * extras on to sibling screens or clear saved preferences to log out.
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
import com.obdavex.stxaviers.adapter.FeeReceiptAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.FeeRecieptModel;
import com.obdavex.stxaviers.models.Streciept;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeeStructure extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    ProgressDialog progress;
    TextView stdname,pcls,fd,tf,tc,tds;
    ImageView ppics;
    /**
     * Receipts in the order the reply lists them; FeeReceiptAdapter reads from this same list,
     * which starts empty in onCreate.
     */
    List<Streciept> data;
    ListView listst;

    /**
     * The first six come from the launching intent; sessions alone comes from SharedPreferences
     * and is sent with the request but never passed to other screens.
     */
    String compid, clss, sess, names, rolls, photo, sessions;

    int feeSum = 0;
    int lateFineSum = 0;
    int convSum = 0;
    int totalDuesSum = 0;

    int extraCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structure);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getExtras returns null when the intent has no extras; the six identifiers then stay null
        // and the header's class line reads "null-null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");

        }
        // The session must be read before fetchReceipts runs, because getEventParms copies it
        // into the request when the request is built. A missing key yields an empty string, so the
        // request then carries an empty session rather than leaving the parameter out.
        final SharedPreferences settings;
        settings = this.getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        sessions = settings.getString("session", "");

        // Shown before the request is queued and hidden by whichever callback runs; being
        // cancelable, the user can close it while the request continues.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The list and data must exist before fetchReceipts, because the callback fills data and
        // sets the list's adapter; Volley delivers callbacks on the main thread after onCreate
        // returns.
        listst=(ListView)findViewById(R.id.lists);

        fd=(TextView)findViewById(R.id.fd);
        tf=(TextView)findViewById(R.id.tf);
        tc=(TextView)findViewById(R.id.tc);
        tds=(TextView)findViewById(R.id.tds);

        data=new ArrayList<>();
        fetchReceipts(compid);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        View headerView = navigationView.getHeaderView(0);

        pcls=(TextView)headerView.findViewById(R.id.pcls);
        stdname=(TextView)headerView.findViewById(R.id.stdname);

        stdname.setText(names);
        pcls.setText(clss + "-" + sess);

        ppics=(ImageView)headerView.findViewById(R.id.profile);
        // The header image is decoded from the static Totalchile.pics string rather than the photo
        // extra; Base64.decode throws IllegalArgumentException on malformed input, and
        // decodeByteArray returns null for bytes that are not an image, leaving the view blank.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);

        // The toggle ties the toolbar's menu button to the drawer; syncState sets the icon to the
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

        // Clears every key in "myprefs", the "session" key included, so a later FeeStructure sends
        // an empty session; commit writes before HomePage starts and finish keeps back from
        // returning here.
        if (id == R.id.action_settings) {SharedPreferences settings = this.getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(FeeStructure.this, HomePage.class);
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

            Intent i = new Intent(FeeStructure.this, StudentProfile.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);

        } else if (id == R.id.leaves) {

            Intent i = new Intent(FeeStructure.this, LeavApplicationActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);

        } else if (id == R.id.remarks) {

            Intent i = new Intent(FeeStructure.this, StudentRemarks.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.feedback) {

            Intent i = new Intent(FeeStructure.this, ContactUsActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.principal) {

            Intent i = new Intent(FeeStructure.this, PrincipalChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.classteacher) {

            Intent i = new Intent(FeeStructure.this, ClassTeacherChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {

            Intent i = new Intent(FeeStructure.this, HouseDetails.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.sos) {

            Intent i = new Intent(FeeStructure.this, CdetailFromApi.class);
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
            Intent intent = new Intent(FeeStructure.this, HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        // Runs after every item but logout, including ids no branch matches, so the drawer closes
        // after a screen opens.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds an ApiDataPoster for ApiUrl.feeduesr that parses the reply into FeeRecieptModel and
     * queues it; the method returns immediately and the outcome arrives in one of the two
     * listeners.
     */
    private void fetchReceipts(String compid){
        ApiDataPoster<FeeRecieptModel> request = new ApiDataPoster<FeeRecieptModel>(
                ApiUrl.feeduesr,
                FeeRecieptModel.class,
                new Response.Listener<FeeRecieptModel>() {
                    @Override
                    public void onResponse(FeeRecieptModel response) {
                        // Either OK "200" or Status "Success" counts as success; a reply may carry
                        // only one of them.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            // Each receipt is copied with constructor order number, date, amount,
                            // paid-for; an empty array still binds an empty list and hides the
                            // spinner.
                            Streciept[] receipts=response.getStreciept();
                            for(int i=0;i<receipts.length;i++){
                                data.add(new Streciept(receipts[i].getRec_no(),receipts[i].getRec_date(),receipts[i].getPamt(),receipts[i].getPaid_for()));

                            }
                            // The adapter wraps data, the list just filled, so the screen shows
                            // exactly the receipts from this reply.
                            FeeReceiptAdapter adapter = new FeeReceiptAdapter(FeeStructure.this, data);
                            listst.setAdapter(adapter);
                            progress.hide();
                        } else {
                            // A reply matching neither success marker shows a toast and leaves the
                            // list without an adapter.
                            progress.hide();
                            Toast.makeText(FeeStructure.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.hide();
                        // Concatenating with "" turns the VolleyError into its toString text,
                        // class name and message.
                        Toast.makeText(FeeStructure.this,"" +error, Toast.LENGTH_SHORT).show();
                    }
                },
                getEventParms(compid));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * The map reads the sessions field when fetchReceipts builds the request, so the value sent is
     * whatever onCreate stored just before; a null compid is kept as a null value.
     */
    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String,String> parms = new HashMap<String,String>();
        parms.put("comp_id", compid);
        parms.put("session", sessions);
        return parms;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
