/*
 * Shows a signed-in student's dashboard: a grid of 27 feature tiles, a navigation drawer with the
 * student's name, class and photo, and an optional birthday greeting. onCreate starts two
 * independent request chains on the Volley queue. The first is getconf, which fills configs and
 * then calls fetchAppData to fill appLinks. The second is fetchBirthdays, which opens the greeting
 * popup when the reply holds any entries. Grid taps read configs and appLinks, and each tile opens
 * its screen or link only when its config entry has the expected name and the status string
 * "true". Every screen opened from the grid or drawer gets the same six identity extras this
 * activity received, and logging out clears the "myprefs" store before going back to HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.StudentDashBoardGrid;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.Appdata;
import com.obdavex.stxaviers.models.ConfigModel;
import com.obdavex.stxaviers.models.DashBoardGridModel;
import com.obdavex.stxaviers.models.DetailsModel;
import com.obdavex.stxaviers.models.Sbirthday;
import com.obdavex.stxaviers.models.Stubd;
import com.obdavex.stxaviers.models.Stuconfig;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements the drawer's item listener so navigation taps reach onNavigationItemSelected, which
 * is registered at the end of onCreate.
 */
public class StudentDashBoardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The tile grid; its item positions are the indexes of list, and the click handler branches on
     * them.
     */
    GridView dash;
    /**
     * Identity values copied from the launching intent's extras. All six are forwarded under the
     * same keys ("compid", "clss", "sess", "name", "rolls", "pics") to every child screen, and
     * they stay null when the intent carries no extras.
     */
    String compid,clss,sess,names,rolls,photo;
    /**
     * Header labels in the navigation drawer: the student's name, and class and session joined by
     * a hyphen.
     */
    TextView stdname,pcls;
    ImageView ppics;
    /**
     * Tile models in display order. A tile's position in this list is the index i that the click
     * handler tests, so inserting or moving a tile shifts every branch after it.
     */
    ArrayList<DashBoardGridModel> list;
    /**
     * Adapter that renders list into the grid; it gets the list once, in onCreate.
     */
    StudentDashBoardGrid adapter;
    /**
     * Non-cancelable spinner shown while the config request is pending. Both config callbacks hide
     * it, and onDestroy dismisses it.
     */
    ProgressDialog progress;
    /**
     * Feature switches in the order the server returned them. Each entry pairs a status string
     * with a feature name, and the grid reads them by fixed index.
     */
    ArrayList<Stuconfig> configs;
    /**
     * School link records from fetchAppData. Only entry 0 is ever read, for the website, Facebook
     * id and YouTube channel id.
     */
    ArrayList<Appdata> appLinks;
    /**
     * Birthday records from fetchBirthdays. Only the list's size decides whether the popup opens;
     * the fields copied into it are never read in this class.
     */
    ArrayList<Stubd> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dash_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getExtras returns null when the intent has no extras; the null check below then leaves
        // all six identity fields null.
        Bundle b = getIntent().getExtras();
        progress= new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up and can't be dismissed until the config request succeeds; both
        // success handlers hide it, and a refused or failed config request closes the dashboard.
        // Its modality keeps grid taps from indexing into configs while that list is still empty.
        progress.show();
        // Both lists are created before any request is queued, because the response handlers only
        // append to them and never create them.
        configs= new ArrayList<>();
        appLinks=new ArrayList<>();
        // The config request sends an empty parameter map, so it doesn't depend on the extras read
        // just below.
        getconf();
        if(b!=null)
        {
             compid=b.getString("compid");
             clss=b.getString("clss");
             sess=b.getString("sess");
             names=b.getString("name");
             rolls=b.getString("rolls");
             photo=b.getString("pics");
        }
        // Must exist before fetchBirthdays is called, since its success handler appends to it.
        data= new ArrayList<>();
        // The current device time is formatted as a four-digit year, two-digit month and two-digit
        // day joined by hyphens, and that string is sent as the "dates" parameter.
        Date currentTime = Calendar.getInstance().getTime();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        // When the intent had no extras, compid is still null here and goes into the request
        // parameters as null.
        fetchBirthdays(compid,date);
        dash=findViewById(R.id.dash);
        // The 27 tiles below take positions 0 through 26, in the order they are added.
        list=new ArrayList<>();
        list.add(new DashBoardGridModel("Class Work",R.drawable.ic_classwork));
        list.add(new DashBoardGridModel("Home Work",R.drawable.ic_homework));
        list.add(new DashBoardGridModel("Assignment",R.drawable.ic_assignment));
        list.add(new DashBoardGridModel("Attendance",R.drawable.ic_attendance));
        list.add(new DashBoardGridModel("Time Table",R.drawable.ic_schedule));
        list.add(new DashBoardGridModel("Holiday",R.drawable.ic_transportss));
        list.add(new DashBoardGridModel("Notice Board",R.drawable.ic_notice));
        list.add(new DashBoardGridModel("Class Notice",R.drawable.ic_notification));
        list.add(new DashBoardGridModel("Class Activity",R.drawable.ic_cact));
        list.add(new DashBoardGridModel("Activity Calender",R.drawable.ic_activitiey));
        list.add(new DashBoardGridModel("Fee Receipt",R.drawable.ic_fees));
        list.add(new DashBoardGridModel("Dues",R.drawable.ic_feeanddues));
        list.add(new DashBoardGridModel("Exam Schedule",R.drawable.ic_examination));
        list.add(new DashBoardGridModel("Results",R.drawable.ic_results));
        list.add(new DashBoardGridModel("Transport Station",R.drawable.ic_transport));
        list.add(new DashBoardGridModel("GPS Tracker",R.drawable.ic_gps));
        list.add(new DashBoardGridModel("Student Of the Week",R.drawable.ic_sow));
        list.add(new DashBoardGridModel("Assembly",R.drawable.ic_assembly));
        list.add(new DashBoardGridModel("Birthday List",R.drawable.ic_birthday_cake));
        list.add(new DashBoardGridModel("Gallery",R.drawable.ic_gallery));
        list.add(new DashBoardGridModel("Contact Us",R.drawable.ic_contactus));
        list.add(new DashBoardGridModel("Website",R.drawable.ic_website));
        list.add(new DashBoardGridModel("CBSE",R.drawable.ic_cbselogo));
        list.add(new DashBoardGridModel("NCERT",R.drawable.ic_ncert));
        list.add(new DashBoardGridModel("MHRD",R.drawable.ic_mhrdlogonew));
        list.add(new DashBoardGridModel("Facebook",R.drawable.ic_facebook));
        list.add(new DashBoardGridModel("Youtube",R.drawable.ic_youtube));
        // The grid is filled right away, before any response arrives. Taps are held off by the
        // modal spinner, not by the grid being empty.
        adapter=new StudentDashBoardGrid(this,list);
        dash.setAdapter(adapter);
        // Each branch tests the tile position i, checks one configs entry by index and name, and
        // then starts a screen, opens a link or shows a toast. Any tile whose check fails shows
        // "Contact Admin".
        dash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0) {
                    // Each tile is gated by a fixed index into configs, which holds the config
                    // entries in server order; the name check keeps a reordered list from enabling
                    // the wrong screen. Taps wait behind the non-cancelable spinner, which is
                    // hidden only once a successful config response has filled configs.
                    if ((configs.get(0).getCON_F().equals("CLASSWORK")) && (configs.get(0).getSTATUS_A().equals("true"))) {
                        // Every child screen gets the same six extras under the same keys, so each
                        // one can identify the student without reading shared state.
                        Intent in = new Intent(StudentDashBoardActivity.this, ClassWork.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics", photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==1) {
                    if ((configs.get(1).getCON_F().equals("HOMEWORK")) && (configs.get(1).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, HomeWork.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                      startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==2) {
                    if ((configs.get(2).getCON_F().equals("ASSIGNMENT")) && (configs.get(2).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, AssignmentActivity.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==3) {
                    if ((configs.get(3).getCON_F().equals("ATTENDANCE")) && (configs.get(3).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ShowAttendence.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==4) {
                   // For tiles 0 to 8, the tile position and the config index are the same.
                   if((configs.get(4).getCON_F().equals("TIMETABLE"))&&(configs.get(4).getSTATUS_A().equals("true")))
                   {
                       Intent in = new Intent(StudentDashBoardActivity.this, TimeTable.class);
                       in.putExtra("compid", compid);
                       in.putExtra("clss", clss);
                       in.putExtra("sess", sess);
                       in.putExtra("name", names);
                       in.putExtra("rolls", rolls);
                       in.putExtra("pics",photo);
                       startActivity(in);
                   }
                   else
                   {
                       Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                   }
                }
                else if(i==5){
                    if ((configs.get(5).getCON_F().equals("HOLYDAY")) && (configs.get(5).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ActivityHoliday.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==6) {
                     if ((configs.get(6).getCON_F().equals("NOTICE")) && (configs.get(6).getSTATUS_A().equals("true")))
                     {
                         Intent in = new Intent(StudentDashBoardActivity.this, NoticeBoard.class);
                         in.putExtra("compid", compid);
                         in.putExtra("clss", clss);
                         in.putExtra("sess", sess);
                         in.putExtra("name", names);
                         in.putExtra("rolls", rolls);
                         in.putExtra("pics",photo);
                         startActivity(in);
                     }
                     else
                     {
                         Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                     }
                }
                else if(i==7) {
                    if ((configs.get(7).getCON_F().equals("CLNOTE")) && (configs.get(7).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ClassNotification.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==8){
                    if ((configs.get(8).getCON_F().equals("ACT_CAL")) && (configs.get(8).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ClassActivity.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==9){
                    if ((configs.get(8).getCON_F().equals("ACT_CAL")) && (configs.get(8).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, Activitis.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }

                else if(i==10){
                    // From this tile on, tile and config indexes drift apart. Tile 10 (Fee
                    // Receipt) reads entry 9, and tiles 11 through 15 read entries 10 through 14,
                    // one lower than their position.
                    if ((configs.get(9).getCON_F().equals("FEE")) && (configs.get(9).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, FeeStructure.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==11){
                    if ((configs.get(10).getCON_F().equals("DUES")) && (configs.get(10).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, FeeDues.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==12){
                    if ((configs.get(11).getCON_F().equals("EXAM_SCH")) && (configs.get(11).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ExaminationSchedule.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==13){
                    if ((configs.get(12).getCON_F().equals("RESULT")) && (configs.get(12).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ResultActivity.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==14){
                    if ((configs.get(13).getCON_F().equals("TR_STATION")) && (configs.get(13).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, TransportStation.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==15){
                    // Even when the GPS switch is on, this tile opens no screen. It only shows a
                    // toast, so the on and off cases differ only in the message text.
                    if ((configs.get(14).getCON_F().equals("GPS")) && (configs.get(14).getSTATUS_A().equals("true")))
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "GPPRS Not Working Now", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==16){
                   // Student Of the Week reads entry 27, so the server must return at least 28
                   // config entries. With fewer, configs.get throws IndexOutOfBoundsException on
                   // this tap.
                   if((configs.get(27).getCON_F().equals("SOW"))&&(configs.get(27).getSTATUS_A().equals("true")))
                   {
                       Intent in = new Intent(StudentDashBoardActivity.this, StudentOfTheWeek.class);
                       in.putExtra("compid", compid);
                       in.putExtra("clss", clss);
                       in.putExtra("sess", sess);
                       in.putExtra("name", names);
                       in.putExtra("rolls", rolls);
                       in.putExtra("pics",photo);
                       startActivity(in);
                   }
                   else
                   {
                       Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                   }
                }
                else if(i==17){
                    // Tiles 17 through 22 read entries 15 through 20, two below their position.
                    // Tile 17 (Assembly) reads entry 15, and tile 22 (CBSE) reads entry 20.
                    if ((configs.get(15).getCON_F().equals("ASSEMBAL")) && (configs.get(15).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, AssemblyActivity.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==18){

                    if ((configs.get(16).getCON_F().equals("BIRTHDAY")) && (configs.get(16).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, ClassBirthdayList.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }
                else if(i==19){

                    if ((configs.get(17).getCON_F().equals("GALLERY")) && (configs.get(17).getSTATUS_A().equals("true")))
                    {
                        Intent in = new Intent(StudentDashBoardActivity.this, StudentGallery.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(i==20){
                    // The Contact Us tile opens the same screen as the drawer's SOS item, but only
                    // this path checks a config switch first.
                    if ((configs.get(18).getCON_F().equals("CONTACT")) && (configs.get(18).getSTATUS_A().equals("true")))
                    {
                      Intent in = new Intent(StudentDashBoardActivity.this, CdetailFromApi.class);
                        in.putExtra("compid", compid);
                        in.putExtra("clss", clss);
                        in.putExtra("sess", sess);
                        in.putExtra("name", names);
                        in.putExtra("rolls", rolls);
                        in.putExtra("pics",photo);
                        startActivity(in);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }
                else if(i==21){

                    // The website link has three outcomes. A disabled switch shows "Contact
                    // Admin", an empty appLinks shows "Under construction", and an empty WEBSITE
                    // string shows "Contact Admin" again.
                    if ((configs.get(19).getCON_F().equals("WEBSITE")) && (configs.get(19).getSTATUS_A().equals("true")))
                    {
                        // appLinks is filled only after the config response arrives. While it is
                        // empty the tile shows "Under construction" instead of reading entry 0.
                        if(appLinks.size()>0)
                        {
                            // An empty website string counts as not configured; only entry 0 of
                            // appLinks is ever read.
                            if (!appLinks.get(0).getWEBSITE().equals("")) {
                                // The configured string is parsed as it stands. Whatever app the
                                // system resolves for its scheme handles the view intent.
                                Uri uri = Uri.parse(appLinks.get(0).getWEBSITE());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();

                            }
                        }
                        else
                        {
                            Toast.makeText(StudentDashBoardActivity.this, "Under construction", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }


                }
                else if(i==22){

                    if ((configs.get(20).getCON_F().equals("CBSE")) && (configs.get(20).getSTATUS_A().equals("true")))
                    {
                        // The CBSE, NCERT and MHRD tiles open fixed addresses and don't read
                        // appLinks, so they work even when fetchAppData failed.
                        Uri uri = Uri.parse("http://cbse.nic.in/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }
                else if(i==23){
                   // NCERT reads entry 26, out of sequence with its neighbours. This is one more
                   // reason configs needs at least 27 entries for this tile and 28 for Student Of
                   // the Week.
                   if((configs.get(26).getCON_F().equals("NCERT"))&&(configs.get(26).getSTATUS_A().equals("true")))
                   {
                       Uri uri = Uri.parse("http://www.ncert.nic.in/");
                       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                       startActivity(intent);
                   }
                   else
                   {
                       Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                   }
                }
                else if(i==24){

                    // MHRD reads entry 21. Facebook and YouTube below read entries 22 and 23.
                    if ((configs.get(21).getCON_F().equals("MHRD")) && (configs.get(21).getSTATUS_A().equals("true")))
                    {
                        Uri uri = Uri.parse("https://mhrd.gov.in/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }
                else if(i==25){

                    // The Facebook tile checks the same three conditions as the website tile, but
                    // here appLinks entry 0 supplies a page id rather than a full address.
                    if ((configs.get(22).getCON_F().equals("FB")) && (configs.get(22).getSTATUS_A().equals("true")))
                    {

                        if(appLinks.size()>0)
                        {
                            if (!appLinks.get(0).getFB().equals("")) {

                                try {

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + appLinks.get(0).getFB()));
                                    startActivity(intent);
                                } catch (Exception e) { //Open url in browser
                                    // The fallback opens a fixed page address in whatever handles
                                    // https links, not a URL built from the configured FB value.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleschool/?ref=br_rs")));
                                }


                            } else {
                                Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();

                            }
                        }
                        else
                        {
                            Toast.makeText(StudentDashBoardActivity.this, "Under construction", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }
                else if(i==26){

                    if ((configs.get(23).getCON_F().equals("YOUTUBE")) && (configs.get(23).getSTATUS_A().equals("true")))
                    {
                        if(appLinks.size()>0)
                        {
                            if (!appLinks.get(0).getYOUTUBE().equals("")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + appLinks.get(0).getYOUTUBE()));
                                // Setting an explicit component forces this intent to the YouTube
                                // player activity and bypasses normal intent resolution.
                                intent.setComponent(new ComponentName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity"));
                                // queryIntentActivities returns an empty list when that component
                                // isn't installed, so the size check picks between the app and the
                                // plain link below.
                                if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                    startActivity(intent);
                                } else {
                                    // Without the explicit component, the same channel address
                                    // goes to any handler of https links, typically a browser.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + appLinks.get(0).getYOUTUBE())));

                                }

                            } else {
                                Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();

                            }
                        }
                        else
                        {
                            Toast.makeText(StudentDashBoardActivity.this, "Under construction", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(StudentDashBoardActivity.this, "Contact Admin", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // The drawer setup runs after the grid is wired. Nothing here waits for the network, so
        // the header shows the extras' values right away.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own drawable colours instead of tinting
        // them with the theme colour.
        navigationView.setItemIconTintList(null);
        // The header is the first (index 0) header view of the NavigationView, and the profile
        // views are looked up inside it rather than in the activity layout.
        View header=navigationView.getHeaderView(0);

        pcls=header.findViewById(R.id.pcls);
        stdname=header.findViewById(R.id.stdname);
        stdname.setText(names);
        // With clss "5" and sess "A", the label reads "5-A". If the extras were missing, it reads
        // "null-null".
        pcls.setText(clss+"-"+sess);
        ppics=header.findViewById(R.id.profile);
        // The header photo comes from the static Totalchile.pics, Base64-decoded, not from the
        // photo extra. BitmapFactory.decodeByteArray returns null for bytes that aren't an image,
        // and setImageBitmap(null) leaves the view empty.
        byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));

        // The toggle links the toolbar's hamburger button to the drawer and supplies the
        // accessibility strings for its open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state once
        // the listener is attached.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, Back closes it. Only when the drawer is closed does Back leave
        // the dashboard through the default handling.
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
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings action works as a logout. commit writes the cleared "myprefs" store
            // synchronously before HomePage starts, and finish removes the dashboard so Back can't
            // return to it.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            pref.edit().clear().commit();
            Intent intent = new Intent(StudentDashBoardActivity.this,HomePage.class);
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

        // Choosing Home does nothing besides closing the drawer at the end of this method.
        if (id == R.id.home) {
        } else if (id == R.id.profile) {
            // Drawer items open their screens without any configs check, so they work even before
            // configs is filled.
            Intent in = new Intent(StudentDashBoardActivity.this,StudentProfile.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);
        }
        else if (id == R.id.leaves) {
            Intent in = new Intent(StudentDashBoardActivity.this,LeavApplicationActivity.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }
        else if (id == R.id.remarks) {
            Intent in = new Intent(StudentDashBoardActivity.this,StudentRemarks.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }
        else if (id == R.id.feedback) {
            Intent in = new Intent(StudentDashBoardActivity.this,ContactUsActivity.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }
        else if (id == R.id.principal) {
            Intent in = new Intent(StudentDashBoardActivity.this,PrincipalChat.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }
        else if (id == R.id.classteacher) {
            Intent in = new Intent(StudentDashBoardActivity.this,ClassTeacherChat.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }
        else if (id == R.id.housedetail) {
            Intent in = new Intent(StudentDashBoardActivity.this,HouseDetails.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);

        }

        else if (id == R.id.sos) {
            // SOS opens the same contact screen as grid tile 20.
            Intent in = new Intent(StudentDashBoardActivity.this,CdetailFromApi.class);
            in.putExtra("compid",compid);
            in.putExtra("clss",clss);
            in.putExtra("sess",sess);
            in.putExtra("name",names);
            in.putExtra("rolls",rolls);
            in.putExtra("pics",photo);
            startActivity(in);
        }

        else if (id == R.id.logout) {
            // Logout repeats the settings action. It returns early without closing the drawer
            // because the activity is already finishing.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            pref.edit().clear().commit();
            Intent intent = new Intent(StudentDashBoardActivity.this,HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        // Every other item, Home included, falls through to here, so the drawer closes after the
        // screen is launched.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks whether the student identified by compid has a birthday on date; the list holds that
     * student alone or is empty, and the popup shows when it comes back non-empty.
     */
    private void fetchBirthdays(final String compid, final String date) {

        // Sends the compid and date parameters to the birthday endpoint, and Volley parses the
        // reply into an Sbirthday. Both callbacks run after onCreate has returned.
        ApiDataPoster<Sbirthday> request=new ApiDataPoster<Sbirthday>(ApiUrl.sbirthday, Sbirthday.class, new Response.Listener<Sbirthday>() {
            @Override
            public void onResponse(Sbirthday response) {
                // The literal comes first in each equals call, so a reply missing OK or status
                // compares false instead of throwing. Either field alone marks success.
                if("200".equals(response.getOK()) || "Success".equals(response.getStatus()))
                {
                    Stubd[] birthdays=response.getStubd();

                    for(int i=0;i<birthdays.length;i++)
                    {

                        // Only the name, photo and company id of each record are copied. The list
                        // grows across responses and is never cleared in this class.
                        data.add(new Stubd(birthdays[i].getSname(),birthdays[i].getPhoto(),birthdays[i].getComp_id()));

                    }
                    // The popup opens at most once per successful response, and only when at least
                    // one record came back.
                    if(data.size()!=0) {
                        ShowPopups();


                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Like the config request and unlike the app-data one, a failed birthday request
                // is reported to the user, with the error's text in the toast.
                Toast.makeText(StudentDashBoardActivity.this, String.valueOf(error), Toast.LENGTH_SHORT).show();

            }
        },getEventParms(compid,date));
        // The request starts once it is added to the shared queue. This chain is independent of
        // the config chain, so the birthday popup can appear before or after the spinner closes.
        ApplicationApi.getRequestQueue().add(request);
    }

    @NonNull
    private HashMap<String, String> getEventParms(String compid,String date) {
        // The server receives the two keys "comp_id" and "dates", and either value may be null.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("comp_id",compid);
        params.put("dates",date);
        return params;
    }

    /**
     * Loads the feature switches into configs. Only after that succeeds does it load the app data,
     * so appLinks is never filled while configs is empty.
     */
    private void getconf() {


        // Requests the feature switch list with no parameters. The reply decides whether the
        // dashboard stays open at all.
        ApiDataPoster<ConfigModel> request=new ApiDataPoster<ConfigModel>(ApiUrl.stuconf, ConfigModel.class, new Response.Listener<ConfigModel>() {
            @Override
            public void onResponse(ConfigModel response) {
                // Success uses the same OK-or-status test as the other two requests.
                if("200".equals(response.getOK()) || "Success".equals(response.getStatus()))
                {
                    Stuconfig[] conlist=response.getStuconfig();
                    // Hides the spinner only on success; a refused or failed request closes the
                    // dashboard.
                    progress.hide();
                    for(int i=0;i<conlist.length;i++)
                    {
                        // Each entry is rebuilt from its status and feature name, with the status
                        // passed first, and added in the order received. That order is what the
                        // grid's fixed indexes assume.
                        configs.add(new Stuconfig(conlist[i].getSTATUS_A(),conlist[i].getCON_F()));

                    }
                    // The app data request is queued only from here, so it never runs when the
                    // config request is refused or fails.
                    fetchAppData();

                } else {
                    // A reply that doesn't pass the success test closes the dashboard, just like a
                    // network error.
                    progress.hide();
                    Toast.makeText(StudentDashBoardActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without the config no tile can be opened, so the dashboard closes and the child
                // can be picked again.
                progress.hide();
                Toast.makeText(StudentDashBoardActivity.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
                finish();
            }
        },getEventParmst());
        ApplicationApi.getRequestQueue().add(request);

    }

    @NonNull
    private HashMap<String, String> getEventParmst() {
        // Returns an empty map, so the config request carries no fields.
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    /**
     * Loads the school's link data into appLinks. The grid only reads entry 0, for website,
     * Facebook and YouTube.
     */
    private void fetchAppData() {

        // Requests the school's link data with no parameters. It runs only after the config
        // request has succeeded.
        ApiDataPoster<DetailsModel> request=new ApiDataPoster<DetailsModel>(ApiUrl.appurl, DetailsModel.class, new Response.Listener<DetailsModel>() {
            @Override
            public void onResponse(DetailsModel response) {
                if("200".equals(response.getOK()) || "Success".equals(response.getStatus()))
                {
                    Appdata[] links=response.getAppdata();
                    // By now the spinner was already hidden in the config handler, so this second
                    // hide changes nothing visible.
                    progress.hide();
                    for(int i=0;i<links.length;i++)
                    {
                        // All seven fields of each record are copied, but the grid reads only the
                        // website, Facebook and YouTube values of the first one.
                        appLinks.add(new Appdata(links[i].getCONTACT(),links[i].getENTRY_NO(),links[i].getGALLERY(),links[i].getFB(),links[i].getYOUTUBE(),links[i].getWEBSITE(),links[i].getABOUT()));

                    }


                }

            }
        }, new Response.ErrorListener() {
            // A failure here is silent. appLinks stays empty, so the website, Facebook and YouTube
            // tiles show "Under construction" while the other tiles still work.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        },getEventParmsta());
        ApplicationApi.getRequestQueue().add(request);

    }

    @NonNull
    private HashMap<String, String> getEventParmsta() {
        // Returns an empty map, so the app data request also carries no fields.
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    /**
     * Builds the birthday greeting from the student's own name extra and Totalchile.pics, not from
     * the records in data. Any exception while it inflates, decodes or shows the dialog is printed
     * and no popup appears.
     */
    private void ShowPopups() {

        try {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(StudentDashBoardActivity.this);
            final View popupView = inflater.inflate(R.layout.galpopup,null);
            // The dialog is created from the builder before any view is set on the builder, so the
            // layout reaches it only through the setView call on the dialog itself.
            final AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Zero spacing on all four sides lets the popup layout fill the dialog's content area
            // without extra padding.
            alertDialog.setView(popupView, 0, 0, 0, 0);
            // The greeting can be dismissed by tapping outside it or by pressing Back.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
            alertDialog.getWindow().getAttributes().gravity=Gravity.CENTER;
            ImageView details = (ImageView)popupView.findViewById(R.id.singimg);
            TextView smg=(TextView)popupView.findViewById(R.id.msgs) ;
            // With names "Asha", the message reads "Happy Birth Day Asha". A missing name extra
            // gives "Happy Birth Day null".
            smg.setText("Happy Birth Day" +" "+names);
            // The photo is decoded the same way as the drawer header photo, from Totalchile.pics.
            byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
            details.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            builder.setView(popupView);
            alertDialog.show();

        }
        catch (Exception e)
        {
            // The stack trace goes only to the log. The user sees nothing and the dashboard stays
            // usable.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Runs before the spinner is dismissed on the next line.
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
