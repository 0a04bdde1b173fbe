/*
 * Shows a student's notices from the server, grouped into twelve month groups that run from April
 * to March, with the current month's group opened. onCreate reads the student values from the
 * launching intent, shows a spinner, records the current month, starts the fetch, and sets up the
 * list and the navigation drawer. The fetch runs in the background; its success callback copies
 * the notices into allNotices, populateMonths groups them, and the result goes into the list. The
 * drawer passes the same six student values on to each screen it opens, and both logout paths
 * clear the stored preferences.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.NoticeBoards;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.BnoticeMonths;
import com.obdavex.stxaviers.models.NoticeBoardModel;
import com.obdavex.stxaviers.models.Noticeboard;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Activity that also handles its own drawer item clicks, so the drawer is wired to this instance
 * in onCreate.
 */
public class NoticeBoard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
/**
 * Each group in this list is a month and each child is one notice.
 */
ExpandableListView elvMyListView;
    /**
     * Flat list of every notice received; the response callback fills it and populateMonths reads
     * it.
     */
    ArrayList<Noticeboard> allNotices;
    /**
     * Spinner shown from onCreate until the response or error callback hides it.
     */
    ProgressDialog progress;
NoticeBoards adapter;
TextView pcls,stdname;
    /**
     * Being static, this value is shared by every instance of the class; each onCreate overwrites
     * it, and the response callback reads it to choose the group to open.
     */
    public static int mon_id;
    ImageView ppics;
    /**
     * Values from the launching intent; they stay null when the intent carries no extras, and they
     * are passed on unchanged to each drawer destination.
     */
    String rolls,names,clss,sess,photo,compid;
    ArrayList<BnoticeMonths> months = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These keys must match the ones the drawer branches below put into their intents, so
        // screens opened from here get the same values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid=extras.getString("compid");
            clss=extras.getString("clss");
            sess=extras.getString("sess");
            names=extras.getString("name");
            rolls=extras.getString("rolls");
            photo=extras.getString("pics");
        }
        // The spinner is shown before the fetch starts so it is visible while the request is out;
        // being cancelable, the user can dismiss it with back.
        progress= new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        Calendar cal = Calendar.getInstance();
        // Current month, 1 = January ... 12 = December
        mon_id = cal.get(Calendar.MONTH) + 1;

        elvMyListView=(ExpandableListView)findViewById(R.id.elvMyListView);
        // Must exist before fetchNotices, because the response callback appends to it.
        allNotices = new ArrayList();
        // Volley answers later on the main thread, so the rest of onCreate, including the expand
        // listener, is in place before any group is opened.
        fetchNotices();

        // Keep only one month group expanded at a time
        elvMyListView.setOnGroupExpandListener(new ExpandableListView.
                OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 5 open, expanding group 2 collapses 5 and records 2; the
                // starting -1 skips the collapse on the first expansion.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    elvMyListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
       pcls = (TextView)header.findViewById(R.id.pcls);
       stdname = (TextView)header.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "5" and sess "A" show as "5-A".
        pcls.setText(clss+"-"+sess);
        ppics = (ImageView)header.findViewById(R.id.profile);

        // The header picture is decoded from the Base64 string in Totalchile.pics, not from the
        // photo value read from this intent, and then turned into a bitmap.
        byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // Drawer item clicks arrive in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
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
            // The settings item clears everything stored in "myprefs", opens HomePage and finishes
            // this screen, the same as logout in the drawer.
            SharedPreferences  settings= getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            settings.edit().clear().commit();
            Intent i = new Intent(this, HomePage.class);
            startActivity(i);
            finish();
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each branch except home and logout builds an intent carrying the same six values under
        // the keys onCreate reads, then starts that screen while this one stays on the back stack.
        Intent i;
        if (id == R.id.home) {
            // Home only finishes this screen, going back to whatever opened it; the drawer is
            // still closed below.
            finish();
        } else if (id == R.id.profile) {
            i = new Intent(this, StudentProfile.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.leaves) {
            i = new Intent(this, LeavApplicationActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.remarks) {
            i = new Intent(this, StudentRemarks.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.feedback) {
            i = new Intent(this, ContactUsActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.principal) {
            i = new Intent(this, PrincipalChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.classteacher) {
            i = new Intent(this, ClassTeacherChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.housedetail) {
          i = new Intent(this, HouseDetails.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.sos) {
          i = new Intent(this,CdetailFromApi.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }  else  if (id == R.id.logout) {
            // Logout returns at once without closing the drawer, since the screen is finishing
            // anyway.
            SharedPreferences  settings= getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            settings.edit().clear().commit();
            Intent in = new Intent(this, HomePage.class);
            startActivity(in);
            finish();
            return true;
        }

        // After any item other than logout, the drawer closes and true marks the click as handled.
        DrawerLayout drawer =(DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds a request for ApiUrl.notices with the empty map from getEventParms, has the reply
     * parsed into NoticeBoardModel, and puts it on the shared queue from ApplicationApi.
     */
    private void fetchNotices() {


        ApiDataPoster<NoticeBoardModel> request = new ApiDataPoster<NoticeBoardModel>(ApiUrl.notices, NoticeBoardModel.class, new Response.Listener<NoticeBoardModel>() {
            @Override
            public void onResponse(NoticeBoardModel response) {
                // A reply counts as success when either OK is "200" or status is "Success";
                // calling equals on the literal gives false rather than throwing when a field is
                // null. Any other reply shows a toast and builds no groups.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Noticeboard[] notices=response.getNoticeboard();
                    // Notices are appended to allNotices, which is never cleared. The groups below
                    // must be built only after this loop, because populateMonths reads
                    // allNotices.
                    for (int i=0;i<notices.length;i++) {
                        // Each copy keeps only the notice text, the month id and the date.
                        allNotices.add(new Noticeboard(notices[i].getNOTICE(),notices[i].getMonth_id(),notices[i].getDATE1()));
                    }
                    // A new list is made for each success; populateMonths appends twelve groups to
                    // it and returns the same list.
                    months = new ArrayList<BnoticeMonths>();
        months = populateMonths(months);
        // The adapter gets this activity as its context and the month groups as its data.
        adapter = new NoticeBoards(NoticeBoard.this, months);
        elvMyListView.setAdapter(adapter);
        // Groups run from April (0) to March (11); expand the current month
        if (mon_id==4){elvMyListView.expandGroup(0);}
        else if (mon_id==5){elvMyListView.expandGroup(1);}
        else if (mon_id==6){elvMyListView.expandGroup(2);}
        else if (mon_id==7){elvMyListView.expandGroup(3);} else if (mon_id==8){elvMyListView.expandGroup(4);}
        else if (mon_id==9){elvMyListView.expandGroup(5);} else if (mon_id==10){elvMyListView.expandGroup(6);} else if (mon_id==11){elvMyListView.expandGroup(7);} else if (mon_id==12){elvMyListView.expandGroup(8);}
        else if (mon_id==1){elvMyListView.expandGroup(9);} else if (mon_id==2){elvMyListView.expandGroup(10);} else if (mon_id==3){elvMyListView.expandGroup(11);}

                    // The spinner is hidden only after the adapter is set and the current month is
                    // opened.
                    progress.hide();
                } else {
                    progress.hide();
                    Toast.makeText(NoticeBoard.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                // The toast shows the error object's string form.
                Toast.makeText(NoticeBoard.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        },getEventParms());
        // The queued request runs off the main thread, and both callbacks run back on the main
        // thread.
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * The request sends no parameters through this map.
     */
    private HashMap<String, String> getEventParms() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }


    /**
     * Appends twelve groups from April to March, each holding fresh copies of the notices whose
     * month id string exactly equals that group's id. Each group scans the whole of allNotices, so
     * there are twelve passes. Example: month ids "4", "4" and "1" give April two notices, January
     * one and every other group an empty list; an id such as "04" or "13" matches no group and is
     * not shown.
     */
    private ArrayList<BnoticeMonths> populateMonths(ArrayList<BnoticeMonths> months) {
        // The null notice list given here is replaced by setNotices below.
        BnoticeMonths april = new BnoticeMonths("April", "4", null);
        ArrayList<Noticeboard> notices = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            // The test is an exact string match; a notice with a null month id would throw
            // NullPointerException here.
            if (allNotices.get(i).getMonth_id().equals("4")) {
                notices.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        april.setNotices(notices);
        // The order of adding sets each group's position, with April at 0, which is what the
        // expand choice in the response callback relies on.
        months.add(april);

        BnoticeMonths may = new BnoticeMonths("May", "5", null);
        ArrayList<Noticeboard> notices2 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("5")) {
                notices2.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        may.setNotices(notices2);
        months.add(may);

        BnoticeMonths june = new BnoticeMonths("June", "6", null);
        ArrayList<Noticeboard> notices3 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("6")) {
                notices3.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        june.setNotices(notices3);
        months.add(june);

       BnoticeMonths july = new BnoticeMonths("July", "7", null);
        ArrayList<Noticeboard> notices4 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("7")) {
                notices4.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        july.setNotices(notices4);
        months.add(july);


        BnoticeMonths august = new BnoticeMonths("August", "8", null);
        ArrayList<Noticeboard> notices5 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("8")) {
                notices5.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        august.setNotices(notices5);
        months.add(august);

        BnoticeMonths september= new BnoticeMonths("September", "9", null);
        ArrayList<Noticeboard> notices6 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("9")) {
                notices6.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        september.setNotices(notices6);
        months.add(september);

        BnoticeMonths october = new BnoticeMonths("October", "10", null);
        ArrayList<Noticeboard> notices7 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("10")) {
                notices7.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        october.setNotices(notices7);
        months.add(october);

        BnoticeMonths november = new BnoticeMonths("November", "11", null);
        ArrayList<Noticeboard> notices8 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("11")) {
                notices8.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        november.setNotices(notices8);
        months.add(november);

        BnoticeMonths december= new BnoticeMonths("December", "12", null);
        ArrayList<Noticeboard> notices9 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("12")) {
                notices9.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        december.setNotices(notices9);
        months.add(december);

        // January comes at position 9, after December, so the groups follow an April to March year
        // rather than January to December.
        BnoticeMonths january = new BnoticeMonths("January", "1", null);
        ArrayList<Noticeboard> notices10 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("1")) {
                notices10.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        january.setNotices(notices10);
        months.add(january);

        BnoticeMonths february= new BnoticeMonths("Feburary", "2", null);
        ArrayList<Noticeboard> notices11 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("2")) {
                notices11.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        february.setNotices(notices11);
        months.add(february);

        // March is the last group, at position 11.
        BnoticeMonths march = new BnoticeMonths("March", "3", null);
        ArrayList<Noticeboard> notices12 = new ArrayList<Noticeboard>();
        for (int i=0;i<allNotices.size();i++) {
            if (allNotices.get(i).getMonth_id().equals("3")) {
                notices12.add(new Noticeboard(allNotices.get(i).getNOTICE(), allNotices.get(i).getMonth_id(), allNotices.get(i).getDATE1()));
            }
        }
        march.setNotices(notices12);
        months.add(march);



        // Returns the list passed in, now with twelve more groups.
        return months;
    }



    /**
     * -1 means no group has been expanded yet; as an instance field it is set before onCreate
     * runs, even though it is declared down here.
     */
    private int lastExpandedPosition = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
