/*
 * Shows a student's transport details. On creation it reads the student's identity from the
 * launching intent, shows a spinner and sends the company id to the transport endpoint. A
 * successful response fills five header text views from the first transport record and a list view
 * with all records. A navigation drawer shows the student's name, class-session and photo. Its
 * items open other student screens, passing on the same six extras, or log out by clearing the
 * "myprefs" preferences and returning to the home page. The progress dialog is shared by onCreate,
 * the request callbacks and onDestroy.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.obdavex.stxaviers.adapter.ExpandableListViewAdapter;
import com.obdavex.stxaviers.adapter.TransportStationAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.TransportModel;
import com.obdavex.stxaviers.models.TransportName;
import com.obdavex.stxaviers.models.Transportdetail;
import com.obdavex.stxaviers.models.Vehicledetail;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransportStation extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Filled from intent extras in onCreate and passed on unchanged to every drawer screen. If the
     * intent has no extras they stay null, and compid is put into the request parameters as it is.
     */
    String compid, clss, sess, names, rolls, photo;
    ArrayList<TransportName> transportNames = null;
    public ArrayList<Vehicledetail> list;
    ListView lv;
    TextView busno, dname, dcon, cname, inname, pcls, stdname;
    /**
     * Transport rows for the current request. fetchTransport clears this list, the success
     * callback fills it, and element 0 alone supplies the header fields.
     */
    ArrayList<Transportdetail> data;
    private ExpandableListViewAdapter expandableListViewAdapter;
    ProgressDialog progress;
    private HashMap<String, List<String>> listDataChild;
    private List<String> listDataGroup;
    ImageView ppics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_station);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lv = (ListView) findViewById(R.id.lv);
        inname=(TextView) findViewById(R.id.inname);
        cname=(TextView) findViewById(R.id.cname);
        dcon=(TextView) findViewById(R.id.dcon);
        dname=(TextView) findViewById(R.id.dname);
        busno=(TextView) findViewById(R.id.busno);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");
        }
        // The spinner is shown before fetchTransport so it covers the whole time the request is
        // pending. Because it is cancelable, the user can dismiss it without waiting.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        // Both lists must exist before fetchTransport runs, because its first step calls
        // data.clear(); calling it first would throw a NullPointerException.
        data=new ArrayList<>();
        list=new ArrayList<>();
        // The request is only queued here, and the drawer setup below runs before any response
        // arrives.
        fetchTransport(compid);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View header=navigationView.getHeaderView(0);
        pcls=(TextView)header.findViewById(R.id.pcls);
        stdname=(TextView)header.findViewById(R.id.stdname);
        stdname.setText(names);
        // Class and session are joined with a hyphen, so clss "X" and sess "B" show as "X-B"; a
        // missing extra shows as "null".
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView) header.findViewById(R.id.profile);
        // The header photo is decoded from Totalchile.pics, not from the "pics" extra; that extra
        // is only passed on to other screens.
        byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(),Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
        // The toggle links the drawer to the toolbar's navigation icon; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, Back closes it. Back leaves the screen only when the drawer is
        // already closed.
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // commit() clears every saved value synchronously before the home page opens.
            SharedPreferences sp = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sp.edit().clear().commit();
            Intent i = new Intent(TransportStation.this, HomePage.class);
            startActivity(i);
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
        // Home finishes this screen, returning to whatever screen launched it. The other items
        // start a new screen on top and leave this one in the back stack.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each of these branches passes the same six extras under the same keys this screen
            // read, so the target screen gets the same student identity.
            Intent i = new Intent(this, StudentProfile.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.leaves) {
            Intent i = new Intent(this, LeavApplicationActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.remarks) {
            Intent i = new Intent(this, StudentRemarks.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.feedback) {
            Intent i = new Intent(this, ContactUsActivity.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.principal) {
            Intent i = new Intent(this, PrincipalChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.classteacher) {
            Intent i = new Intent(this, ClassTeacherChat.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.housedetail) {
            Intent i = new Intent(this, HouseDetails.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        } else if (id == R.id.sos) {
            Intent i = new Intent(this, CdetailFromApi.class);
            i.putExtra("compid", compid);
            i.putExtra("clss", clss);
            i.putExtra("sess", sess);
            i.putExtra("name", names);
            i.putExtra("rolls", rolls);
            i.putExtra("pics", photo);
            startActivity(i);
        }
        else if (id == R.id.logout) {
            // Same clearing as the settings action; commit writes the empty preferences before the
            // home page starts.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            Intent i = new Intent(TransportStation.this, HomePage.class);
            startActivity(i);
            finish();
            // Returning here skips closing the drawer, since the screen is already finishing.
            return true;
        }
        // Reached after every item except logout, including ids no branch matches. The drawer is
        // closed and true reports the selection as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds an ApiDataPoster for ApiUrl.transport whose response is parsed into TransportModel,
     * with comp_id as its only parameter, and adds it to the shared request queue. Results arrive
     * later in one of the two listeners below, which update the views and hide the spinner.
     */
    private void fetchTransport(String compid) {
        data.clear();
        ApiDataPoster<TransportModel> request = new ApiDataPoster<TransportModel>(ApiUrl.transport, TransportModel.class,
                new Response.Listener<TransportModel>() {
                    @Override
                    public void onResponse(TransportModel response) {
                        // The "No Data Found" branch runs only when both checks fail. For example,
                        // OK "200" with status "Fail" goes to the data branch, and so does OK
                        // "404" with status "Success"; OK "404" with status "Fail" shows the toast
                        // and leaves the views untouched.
                        if (!"200".equals(response.getOK()) && !"Success".equals(response.getStatus())) {
                            progress.hide();
                            Toast.makeText(TransportStation.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        } else {
                            // Each record from the response is copied field by field into a new
                            // Transportdetail and appended to data, keeping the response order.
                            Transportdetail[] transportdetails= response.getTransportdetail();
                            for (int i = 0; i < transportdetails.length; i++) {
                                data.add(new Transportdetail(transportdetails[i].getCONDUCTOR_NAME(),
                                        transportdetails[i].getCOMP_ID(),transportdetails[i].getSNAME(),transportdetails[i].getVEHICLE_NO(),
                                        transportdetails[i].getINCHARGE_NAME(),transportdetails[i].getDRIVER_NAME(),transportdetails[i].getD_CONTACT(),
                                        transportdetails[i].getROUTE_NO(),transportdetails[i].getSTATION_NAME()));
                            }
                            // The header shows only the first record, and each empty field is
                            // shown as "N/A". For example, a first record with vehicle number ""
                            // and driver "Ram" shows "N/A" and "Ram". An empty array sets all five
                            // fields to "N/A".
                            if(data.size()>0){
                                if(data.get(0).getVEHICLE_NO().equals("")){
                                    busno.setText("N/A");
                                }else{
                                    busno.setText(data.get(0).getVEHICLE_NO());
                                }
                                if(data.get(0).getDRIVER_NAME().equals("")){
                                    dname.setText("N/A");
                                }else {
                                    dname.setText(data.get(0).getDRIVER_NAME());
                                }
                                if(data.get(0).getD_CONTACT().equals("")){
                                    dcon.setText("N/A");
                                }else{
                                    dcon.setText(data.get(0).getD_CONTACT());
                                }
                                if(data.get(0).getCONDUCTOR_NAME().equals("")){
                                    cname.setText("N/A");
                                }else{
                                    cname.setText(data.get(0).getCONDUCTOR_NAME());
                                }
                                if(data.get(0).getINCHARGE_NAME().equals("")){
                                    inname.setText("N/A");
                                }else {
                                    inname.setText(data.get(0).getINCHARGE_NAME());
                                }
                            }else{
                                inname.setText("N/A");
                                cname.setText("N/A");
                                dcon.setText("N/A");
                                dname.setText("N/A");
                                busno.setText("N/A");
                            }
                            // A new adapter is built on every successful response over the same
                            // data list, so the list view shows every record, including the one
                            // already shown in the header. With zero records it shows an empty
                            // list.
                            TransportStationAdapter transportStationAdapter = new TransportStationAdapter(TransportStation.this, data);
                            lv.setAdapter(transportStationAdapter);
                            // The spinner is only hidden here; it is dismissed in onDestroy.
                            progress.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error the spinner is hidden and the error's text is shown
                // in a toast. The header and the list keep their layout defaults.
                progress.hide();
                Toast.makeText(TransportStation.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));
        ApplicationApi.getRequestQueue().add(request);
    }
    /**
     * Builds the request body map with the single key comp_id set to the given company id.
     */
    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> parms = new HashMap<String, String>();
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
