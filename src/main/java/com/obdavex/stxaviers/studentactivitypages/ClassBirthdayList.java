/*
 * Shows today's birthday lists for the student's class and for staff, each only when the server's
 * configuration turns it on. onCreate shows a cancelable spinner and queues getconf. Its callback
 * copies the configuration entries and checks two fixed positions; for each one that is enabled,
 * it reveals the heading and queues fetchStudentBirthdays or fetchStaffBirthdays. Those callbacks
 * fill their own list and ListView through SBirthdayAdapter and TBirthdayAdapter. The progress
 * field is shared by all three callbacks and may be swapped for a new dialog partway through, so
 * which dialog a hide reaches depends on when it runs.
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

import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.SBirthdayAdapter;
import com.obdavex.stxaviers.adapter.TBirthdayAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.BirthdayListModel;
import com.obdavex.stxaviers.models.ConfigModel;
import com.obdavex.stxaviers.models.Staffbd;
import com.obdavex.stxaviers.models.Stuclassbd;
import com.obdavex.stxaviers.models.Stuconfig;
import com.obdavex.stxaviers.models.TBirthdayModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ClassBirthdayList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * stb and tbd are the headings over the student and staff lists; they become visible only when
     * their configuration entry is enabled.
     */
    TextView pcls, stdname, stb, tbd;
    ImageView ppics;
    ListView sbirthday, tbirthday;
    /**
     * Each birthday list is appended to by one callback only and is never cleared; configs gets
     * the configuration entries in server order.
     */
    ArrayList<Stuclassbd> studentBirthdays;
    ArrayList<Staffbd> staffBirthdays;
    /**
     * Must end up with at least 26 entries, because getconf reads positions 24 and 25 with get,
     * which throws IndexOutOfBoundsException on a shorter list.
     */
    ArrayList<Stuconfig> configs;
    /**
     * cdate holds today's date, set in onCreate; clss and sess come from the extras and are later
     * passed to the student request.
     */
    String compid, names, clss, sess, rolls, photo, cdate;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_birthday_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getconf below is queued before the extras are read; this works because its callback, and
        // so fetchStudentBirthdays(clss, sess, cdate), runs on the main thread only after onCreate
        // has set clss, sess and cdate.
        Bundle extras = getIntent().getExtras();

        stb = (TextView) findViewById(R.id.stb);
        tbd = (TextView) findViewById(R.id.tbd);
        // Both headings start hidden, so a disabled or failed configuration leaves no heading over
        // an empty list.
        stb.setVisibility(View.GONE);
        tbd.setVisibility(View.GONE);

        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // Cancelable: back dismisses the spinner while the requests carry on and still fill their
        // lists when they answer.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        configs = new ArrayList<>();
        getconf();

        if (extras != null) {
            compid = extras.getString("compid");

            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");

            photo = extras.getString("pics");

        }

        sbirthday = (ListView) findViewById(R.id.sbirthday);
        tbirthday = (ListView) findViewById(R.id.tbirthday);

        studentBirthdays = new ArrayList<>();
        staffBirthdays = new ArrayList<>();

        // Formats the current moment in the device's default time zone as a four-digit year,
        // two-digit month and two-digit day joined by dashes.
        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        cdate = df.format(d);

        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View hView = navigationView.getHeaderView(0);
        pcls = (TextView) hView.findViewById(R.id.pcls);
        stdname = (TextView) hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // With clss "5" and sess "A" the label reads "5-A"; without extras it reads "null-null".
        pcls.setText(clss + "-" + sess);
        ppics = (ImageView) hView.findViewById(R.id.profile);
        // The header photo comes from Totalchile.pics rather than the "pics" extra, which is only
        // forwarded; bytes that are not an image give a null bitmap and an empty view.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(bitmap);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; a second press leaves the screen.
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
            // Settings clears every key in "myprefs" synchronously with commit, starts HomePage
            // and finishes, the same as logout below.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(ClassBirthdayList.this, HomePage.class));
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

        // Home just finishes this screen, returning to whatever launched it.
        if (id == R.id.home) {
            finish();


        } else if (id == R.id.profile) {
            // Every screen entry passes on the same six extras under the keys this screen read
            // them from.
            Intent cdp = new Intent(ClassBirthdayList.this, StudentProfile.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.leaves) {
            Intent cdp = new Intent(ClassBirthdayList.this, LeavApplicationActivity.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.remarks) {
            Intent cdp = new Intent(ClassBirthdayList.this, StudentRemarks.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.feedback) {
            Intent cdp = new Intent(ClassBirthdayList.this, ContactUsActivity.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.principal) {
            Intent cdp = new Intent(ClassBirthdayList.this, PrincipalChat.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.classteacher) {
            Intent cdp = new Intent(ClassBirthdayList.this, ClassTeacherChat.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.housedetail) {
            Intent cdp = new Intent(ClassBirthdayList.this, HouseDetails.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
            // Unlike the other entries, house details also finishes this screen, so pressing back
            // from there skips the birthday lists.
            finish();
        }
        else if (id == R.id.sos) {
            Intent cdp = new Intent(ClassBirthdayList.this, CdetailFromApi.class);
            cdp.putExtra("compid", compid);

            cdp.putExtra("clss", clss);
            cdp.putExtra("sess", sess);
            cdp.putExtra("name", names);
            cdp.putExtra("rolls", rolls);


            cdp.putExtra("pics", photo);
            startActivity(cdp);
        } else if (id == R.id.logout) {
            // Logout returns early, so the drawer close below is skipped while the screen
            // finishes.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(ClassBirthdayList.this, HomePage.class));
            finish();
            return true;
        }


        // Reached by every item except logout, including home and house details after finish.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Queues a POST for the student birthday list of class cls and section sec; only the
     * configuration callback calls it, when the student entry is enabled.
     */
    private void fetchStudentBirthdays(String cls, String sec, String dt) {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.birthdayl, BirthdayListModel.class,
                new com.android.volley.Response.Listener<BirthdayListModel>() {
                    @Override
                    public void onResponse(BirthdayListModel response) {
                        // Hidden before the status check, so the spinner goes away whether or not
                        // the reply is a success; a reply that fails the check leaves the list
                        // empty and shows no toast.
                        progress.hide();
                        // The literal-first comparison treats a null OK or status as a mismatch
                        // instead of throwing.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                            Stuclassbd[] stuclassbd = response.getStuclassbd();

                            for (int i = 0; i < stuclassbd.length; i++) {
                                // Only the name and comp_id of each entry are copied into the list
                                // the adapter shows.
                                studentBirthdays.add(new Stuclassbd(stuclassbd[i].getSname(), stuclassbd[i].getComp_id()));


                            }


                            // The adapter is set once the whole array is copied, so the list
                            // appears in one step.
                            SBirthdayAdapter sBirthdayAdapter = new SBirthdayAdapter(ClassBirthdayList.this, studentBirthdays);
                            sbirthday.setAdapter(sBirthdayAdapter);

                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.hide();
                Toast.makeText(ClassBirthdayList.this, String.valueOf(volleyError), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(cls, sec, dt));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Sends the class under "class" and the section under "section"; with no extras both are null.
     */
    private HashMap<String, String> getEventParms(String cls, String sec, String dt) {
        HashMap<String, String> parmsss = new HashMap<>();
        parmsss.put("class", cls);
        parmsss.put("section", sec);

        return parmsss;
    }


    /**
     * Queues the staff birthday request; only the configuration callback calls it, when the staff
     * entry is enabled.
     */
    private void fetchStaffBirthdays() {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.tbirthday, TBirthdayModel.class,
                new com.android.volley.Response.Listener<TBirthdayModel>() {
                    @Override
                    public void onResponse(TBirthdayModel response) {
                        // Unlike the student callback, this one hides the spinner in both
                        // branches, after the reply is handled.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                            Staffbd[] staffbd = response.getStaffbd();

                            for (int i = 0; i < staffbd.length; i++) {
                                // Copies only the staff id and name into a fresh Staffbd for each
                                // entry.
                                staffBirthdays.add(new Staffbd(staffbd[i].getSTAFF_ID(), staffbd[i].getSTAFF_NAME()));


                            }


                            TBirthdayAdapter tBirthdayAdapter = new TBirthdayAdapter(ClassBirthdayList.this, staffBirthdays);
                            tbirthday.setAdapter(tBirthdayAdapter);

                            progress.hide();
                        } else {
                            progress.hide();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.hide();
                Toast.makeText(ClassBirthdayList.this, String.valueOf(volleyError), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmss());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Returns an empty map, so the staff request carries no student fields.
     */
    private HashMap<String, String> getEventParmss() {
        HashMap<String, String> parmsss = new HashMap<>();

        return parmsss;
    }

    /**
     * Queues the configuration request; its reply decides which birthday requests are sent, so
     * neither list loads until it answers.
     */
    private void getconf() {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.stuconf, ConfigModel.class,
                new com.android.volley.Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                            Stuconfig[] stuconfig = response.getStuconfig();
                            // Hidden as soon as a success reply arrives, so when only the staff
                            // list is enabled, its fetch runs with no visible spinner.
                            progress.hide();

                            for (int i = 0; i < stuconfig.length; i++) {
                                // Each entry keeps only its STATUS_A flag and CON_F key, in the
                                // server's order, because the checks below find entries by
                                // position.
                                configs.add(new Stuconfig(stuconfig[i].getSTATUS_A(), stuconfig[i].getCON_F()));


                            }
                            // config entries 24 and 25 switch the student and staff birthday lists
                            if (configs.get(24).getCON_F().equals("STD_BD") && configs.get(24).getSTATUS_A().equals("true")) {
                                // Reached only when entry 24's key is exactly "STD_BD" and its
                                // flag is exactly the string "true"; a flag of "TRUE" or any other
                                // key leaves the student list off.
                                stb.setVisibility(View.VISIBLE);

                                // Replaces the field with a new dialog, once the first one is
                                // dismissed. From here on, progress.hide() in the student and
                                // staff callbacks acts on this dialog, not the first one.
                                progress.dismiss();
                                progress = new ProgressDialog(ClassBirthdayList.this);
                                progress.setTitle("Fetching.....");
                                progress.setMessage("Please Wait!!");
                                progress.setCancelable(true);
                                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progress.show();

                                fetchStudentBirthdays(clss, sess, cdate);
                            }

                            // This check does not depend on the student one, so both lists, either
                            // one or neither may be fetched.
                            if (configs.get(25).getCON_F().equals("STF_BD") && configs.get(25).getSTATUS_A().equals("true")) {
                                tbd.setVisibility(View.VISIBLE);


                                // When both lists are enabled they share the second spinner, and
                                // whichever reply arrives first hides it.
                                fetchStaffBirthdays();
                            }


                        } else {
                            // A reply that is neither "200" nor "Success" hides the spinner and
                            // shows "No Data Found"; both headings stay hidden.
                            progress.hide();
                            Toast.makeText(ClassBirthdayList.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            // A config error shows its text, and both headings and lists stay hidden.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.hide();
                Toast.makeText(ClassBirthdayList.this, String.valueOf(volleyError), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Empty map: the configuration request sends no fields.
     */
    private HashMap<String, String> getEventParmst() {
        HashMap<String, String> parmst = new HashMap<>();


        return parmst;
    }

    /**
     * Dismisses only the dialog the field holds now; a first dialog that getconf replaced was
     * already dismissed there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
