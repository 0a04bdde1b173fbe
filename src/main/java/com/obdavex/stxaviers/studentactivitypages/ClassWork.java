/*
 * Shows a student's classwork on a month calendar, with a list of the entries for the chosen day
 * and a navigation drawer to other student screens. onCreate reads the student's identifiers from
 * the Intent extras, shows a spinner and asks the server for the class and section's classwork
 * through fetchClasswork. When the answer arrives, the rows go into fetchedClassworks,
 * getcalenderdesign marks each row's day and showdata lists the rows for today. Tapping a day
 * rebuilds cdate and calls showdata again, and Sundays are drawn red. The drawer hands the same
 * six extras on to the student screens it opens.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.style.ForegroundColorSpan;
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
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.ClassworkAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.ClassworkModels;
import com.obdavex.stxaviers.models.Classworksd;
import com.obdavex.stxaviers.models.CwDate;
import com.obdavex.stxaviers.models.Stuclasswork;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.EventDecorator1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ClassWork extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * cdate is the day being shown, as "yyyy-MM-dd"; the tap listener builds it from year, month
     * and dates, each zero-padded to the width of that pattern.
     */
    String cdate, dates, month, year, compid, names, rolls, clss, sess, photo;
    ClassworkAdapter adapter;
    ProgressDialog progress;
    /**
     * fetchedClassworks holds the rows copied from the last server answer, and the calendar
     * markers are drawn from it; allClassworks gets a copy of them on each showdata call and is
     * never cleared; dayClassworks is the filtered list behind the adapter.
     */
    ArrayList<Stuclasswork> fetchedClassworks;
    ArrayList<Stuclasswork> dayClassworks;
    ArrayList<Stuclasswork> allClassworks;
    /**
     * Filled only by fetchClassworkDates.
     */
    ArrayList<Classworksd> classworkDates;
    TextView pcls, stdname;
    ImageView ppics;
    ListView lv;
    private MaterialCalendarView mcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_work);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
// Extracting All Parms From The Bundle

        Bundle extras = getIntent().getExtras();
        // Without extras, every identifier stays null and is passed on as-is to the request
        // parameters, the drawer header and the Intents the drawer starts.
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");
        }

//Initializing ProgressDialog
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // Cancelable lets the user close the spinner with back; the queued request is still
        // answered and its callback hides the dialog again.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

// Initializing List View
        fetchedClassworks = new ArrayList<Stuclasswork>();
        allClassworks = new ArrayList<Stuclasswork>();
        dayClassworks = new ArrayList<Stuclasswork>();
        classworkDates = new ArrayList<Classworksd>();
        lv = (ListView) findViewById(R.id.cws);

//Initializing Material Calendar View
        mcv = (MaterialCalendarView) findViewById(R.id.cw);
        // Today's date in the same "yyyy-MM-dd" form as the date part of the server's DATE1
        // values, so the first list shown is today's classwork.
        Date dater = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        cdate = sdf.format(dater);
        fetchClasswork(clss, sess, cdate);
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                // Emptying fetchedClassworks means the showdata call below copies nothing new into
                // allClassworks, so the date filter runs over the rows copied during the first
                // showdata call.
                fetchedClassworks.clear();
                lv.setAdapter(null);
                // CalendarDay's string form is "CalendarDay{year-month-day}" with a zero-based month
                String d = String.valueOf(calendarDay);
                String ds = d.substring(d.indexOf("{") + 1);
                String newdates = ds.substring(0, ds.indexOf("}"));
                String[] dt = newdates.split("\\-");
                year = dt[0];
                String months = dt[1];
                String date = dt[2];
                int monthIndex = Integer.parseInt(months);
                int day = Integer.parseInt(date);
                // The parsed month is zero-based, so one is added before padding: index 8 gives
                // "09" and index 11 gives "12".
                if (monthIndex + 1 < 10) {
                    months = "0" + String.valueOf(monthIndex + 1);
                    month = months;
                } else {
                    month = String.valueOf(monthIndex + 1);
                }
                // The day is already one-based and only needs padding: 5 gives "05", 17 stays
                // "17".
                if (day < 10) {
                    dates = "0" + String.valueOf(day);

                } else {
                    dates = String.valueOf(day);
                }
                // Rebuilt in the same shape as the initial cdate, so showdata can append
                // "T00:00:00" and compare it with DATE1.
                cdate = year + "-" + month + "-" + dates;
                showdata(cdate);
            }


        });
        // Colours every Sunday shown in the calendar red; shouldDecorate checks each day's day of
        // week, and decorate adds a red text span to the matching days.
        mcv.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                if (day.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    return true;
                }
                return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(ClassWork.this, R.color.red)));
            }
        });


//Main Navigation Part

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        // The name, class-section label and photo sit in the first header view of the drawer.
        View header = navigationView.getHeaderView(0);
        pcls = (TextView) header.findViewById(R.id.pcls);
        stdname = (TextView) header.findViewById(R.id.stdname);
        stdname.setText(names);
        // Shown as class and section joined by a dash, for example "5" and "A" give "5-A".
        pcls.setText(clss+ "-" + sess);
        ppics = (ImageView) header.findViewById(R.id.profile);
        // The picture comes from the Base64 text in Totalchile.pics rather than from the photo
        // extra; it is decoded to bytes and then to a bitmap.
        byte[] badata = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(badata, 0, badata.length);
        ppics.setImageBitmap(bmp);
        // The toggle ties the toolbar's hamburger icon to the drawer, and syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the screen when the drawer is already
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
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This item works as a logout: it wipes every value in the "myprefs" preferences, opens
        // HomePage and finishes this screen.
        if (id == R.id.action_settings) {

            SharedPreferences sp;
            sp = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            // commit writes synchronously, so the preferences are empty before HomePage starts.
            sp.edit().clear().commit();
            Intent i = new Intent(this, HomePage.class);
            startActivity(i);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home just finishes this screen, returning to whatever screen opened it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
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
        }else if (id == R.id.logout) {
            SharedPreferences sp;
            sp = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sp.edit().clear().commit();
            Intent i = new Intent(this, HomePage.class);
            startActivity(i);
            finish();
            return true;
        }

        // Reached after each item except logout, so the drawer shuts once a choice is made.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Function for Fetching the classwork of the class and section
    private void fetchClasswork(final String clss, final String sess, final String cdate) {
        // Only the class and section are sent; the server answers with the class's classwork, and
        // the rows are narrowed to one day on the device by showdata.
        ApiDataPoster<ClassworkModels> request = new ApiDataPoster<ClassworkModels>(ApiUrl.cw, ClassworkModels.class,
                new Response.Listener<ClassworkModels>() {
                    @Override
                    public void onResponse(ClassworkModels response) {
                        // Either a "200" OK field or a "Success" status counts as a good answer;
                        // anything else hides the spinner and shows "No Data Found".
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Stuclasswork[] classworks = response.getStuclasswork();
                            // Each server row is copied field by field into a new Stuclasswork in
                            // fetchedClassworks, which also holds the rows from earlier answers
                            // unless a date tap has cleared it.
                            for (int x = 0; x < classworks.length; x++) {
                                fetchedClassworks.add(new Stuclasswork(classworks[x].getSUBJECT_NAME(),
                                        classworks[x].getDATE2(), classworks[x].getT1(), classworks[x].getFILE_NAME(), classworks[x].getDATE1(), classworks[x].getH_TITLE()));
                            }

                            // Markers are drawn from fetchedClassworks, so the rows must be added
                            // to fetchedClassworks before this call.
                            getcalenderdesign();
                            showdata(cdate);
                            // hide keeps the dialog object, so onDestroy can still dismiss it
                            // later.
                            progress.hide();
                        }else {
                            progress.hide();
                            Toast.makeText(ClassWork.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A failed request closes the spinner and shows the VolleyError's text as the
                // toast.
                progress.hide();
                Toast.makeText(ClassWork.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss, sess, cdate));
        // The request runs on the shared queue; its listeners are called back on the main thread,
        // which is where the list and calendar are changed.
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * The cdate argument is not put into the map, so the request is the same whatever day is
     * passed.
     */
    private HashMap<String, String> getEventParms(String clss, String sess, String cdate) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("class_n", clss);
        parms.put("section_n", sess);
        return parms;
    }

    // Function fetching classwork dates and marking them on the calendar
    private void fetchClassworkDates(final String clss, final String sess) {
        final ApiDataPoster<CwDate> request = new ApiDataPoster<CwDate>(ApiUrl.hwds, CwDate.class, new Response.Listener<CwDate>() {
            @Override
            public void onResponse(CwDate response) {
                if ("200".equals(response.getSuccess()) || "Success".equals(response.getMessage())) {
                    Classworksd[] classworksd = response.getClassworksd();
                    for (int z = 0; z < classworksd.length; z++) {
                        classworkDates.add(new Classworksd(classworksd[z].getDATE1()));
                    }
                    for (int x = 0; x < classworkDates.size(); x++) {
                        String[] dayx = (classworkDates.get(x).getDATE1()).split("\\-");
                        String date = dayx[2];
                        String months = dayx[1];
                        String y = dayx[0];
                        HashSet<CalendarDay> days = new HashSet<>();
                        days.add(CalendarDay.from(Integer.parseInt(date), Integer.parseInt(months) - 1, Integer.valueOf(y)));
                        mcv.addDecorator(new EventDecorator1(ClassWork.this, R.drawable.hw, days));
                    }

                }else {
                    Toast.makeText(ClassWork.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Toast.makeText(ClassWork.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst(clss, sess));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParmst(String clss, String sess) {
        HashMap<String, String> parmst = new HashMap<String, String>();
        parmst.put("std_class", clss);
        parmst.put("std_sec", sess);
        parmst.put("type", "2");
        return parmst;
    }

    // Function To Get Calender Design
    private void getcalenderdesign() {

        // Each row adds its own decorator holding one day, so two rows on the same day add two
        // decorators for that day.
        for (int x = 0; x < fetchedClassworks.size(); x++) {
            String[] dates;
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            // DATE1 must match "yyyy-MM-dd'T'HH:mm:ss"; a value in any other form makes the Joda
            // parse throw inside the response callback.
            org.joda.time.LocalDate localDate = org.joda.time.LocalDate.parse(fetchedClassworks.get(x).getDATE1(), format);
            // A LocalDate prints as "yyyy-MM-dd", so splitting on dashes yields year, month and
            // day in that order.
            dates = String.valueOf(localDate).split("\\-");
            String year = dates[0];
            String month = dates[1];
            String date = dates[2];
            HashSet<CalendarDay> days = new HashSet<>();
            // CalendarDay.from is given the month minus one, matching the zero-based months this
            // calendar uses elsewhere in this class.
            days.add(CalendarDay.from(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date)));
            mcv.addDecorator(new EventDecorator1(this, R.drawable.hw, days));
        }
    }

    // Data Showing IN List View
    private void showdata(String date) {
        // dayClassworks holds only the rows for the requested date. It is rebuilt on every call and
        // wrapped in a new adapter.
        dayClassworks.clear();
        // Every call appends all of fetchedClassworks to allClassworks, so allClassworks grows
        // with each call made while fetchedClassworks still holds rows.
        for (int x = 0; x < fetchedClassworks.size(); x++) {
            allClassworks.add(new Stuclasswork(fetchedClassworks.get(x).getSUBJECT_NAME(),
                    fetchedClassworks.get(x).getDATE2(), fetchedClassworks.get(x).getT1(), fetchedClassworks.get(x).getFILE_NAME(), fetchedClassworks.get(x).getDATE1(), fetchedClassworks.get(x).getH_TITLE()));
        }
        for (int y = 0; y < allClassworks.size(); y++) {
            String datez = allClassworks.get(y).getDATE1();
            // Exact text match against midnight: with month 3 and day 7, the date ends in "-03-07"
            // and only a DATE1 ending in "-03-07T00:00:00" is listed, while a row with any other
            // time of day is left out.
            if (datez.equals(date + "T00:00:00")) {
                dayClassworks.add(new Stuclasswork(allClassworks.get(y).getSUBJECT_NAME(),
                        allClassworks.get(y).getDATE2(), allClassworks.get(y).getT1(), allClassworks.get(y).getFILE_NAME(), allClassworks.get(y).getDATE1(), allClassworks.get(y).getH_TITLE()));
            }
        }
        // A new adapter is set each time, so the list always shows exactly the current
        // dayClassworks, and an empty list is shown when no row matches.
        adapter = new ClassworkAdapter(this, dayClassworks);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
