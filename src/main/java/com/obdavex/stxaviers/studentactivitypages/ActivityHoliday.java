/*
 * Shows a student's school holidays on a month calendar, with a list of them underneath, inside a
 * navigation-drawer screen. onCreate reads the student's details from the launching intent, shows
 * a spinner and calls fetchHolidays. fetchHolidays queues one Volley request and, on success,
 * copies each returned holiday into allHolidays. getMonthList then filters allHolidays into
 * monthHolidays for one year and month, marks those days on the calendar and rebinds the list. It
 * runs once after the response and again each time the user swipes to another month. The drawer
 * passes the same student extras on to the other student screens, and logout clears the saved
 * preferences.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.HolidayAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.HolidayListModel;
import com.obdavex.stxaviers.models.Schholiday;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.EventDecorator1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ActivityHoliday extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Student context read from the launching intent's extras in onCreate. Each one stays null
     * when the intent carries no extras, and the drawer forwards all six unchanged.
     */
    String compid,rolls,sess,clss,names,photo;
    ProgressDialog progress;
    TextView stdname,pcls;
    ImageView ppics;
    String monthid;


    ListView holidayitems;
    private MaterialCalendarView mcv;
    /**
     * allHolidays holds everything the server returned and is appended to on each successful
     * response. monthHolidays is rebuilt from it by getMonthList and is the data behind the list
     * view.
     */
    ArrayList<Schholiday> allHolidays,monthHolidays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // Extras keys must match the ones the drawer uses below, so screens can hand the same
        // student to each other.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess=extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo=extras.getString("pics");

        }

        // The spinner is shown before the request is queued and hidden in both response callbacks.
        // Because it is cancelable, the user can close it with back before the answer arrives.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        mcv = (MaterialCalendarView) findViewById(R.id.hw);
        holidayitems = (ListView) findViewById(R.id.holidayitems);
        // Sundays are drawn in red
        mcv.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Calendar cal = day.getCalendar();
                // DAY_OF_WEEK values are fixed constants, so the locale's first day of the week
                // does not matter.
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityHoliday.this, R.color.red)));

            }
        });
        mcv.setSelectionColor(Color.parseColor("#00BCD4"));

        allHolidays = new ArrayList<>();
        monthHolidays = new ArrayList<>();

        // Calendar.MONTH is zero-based, so the value is shifted by one before it is passed on. For
        // example, the fourth month reads 3 and is sent as "4".
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        fetchHolidays(String.valueOf(month + 1), String.valueOf(year));



        // A swipe only refilters the list already fetched and makes no new request. A month swiped
        // to before the response arrives shows an empty list until the response handler filters
        // again.
        mcv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // CalendarDay's string form holds "{year-month-day}" with a zero-based month
                String data = String.valueOf(date);
                int start = data.indexOf("{") + 1;
                String new_data = data.substring(start);
                int new_end=new_data.indexOf("}");
                String new_date = new_data.substring(0,new_end);
                // After the braces are stripped, index 0 of the split is the year and index 1 is
                // the zero-based month. The day part is not needed here.
                String[] datearray = new_date.split("\\-");
                String year = datearray[0];
                String month = datearray[1];
                // This makes the month one-based to match the month part of the server's leave
                // dates that getMonthList compares against. For example, a month part of 4 becomes
                // "5".
                month = String.valueOf(Integer.parseInt(month) + 1);
                getMonthList(month, year);

            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        View headerView = navigationView.getHeaderView(0);

        // The class line joins class and session with a hyphen. A missing extra appears there as
        // the text "null", because string concatenation turns null into that word.
        pcls=headerView.findViewById(R.id.pcls);
        stdname=headerView.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss+"-"+sess);

        ppics=headerView.findViewById(R.id.profile);


        // The header picture is decoded from the Base64 text in Totalchile.pics, not from the pics
        // extra, which is only passed on to other screens. decodeByteArray returns null for bytes
        // that are not an image, and setImageBitmap(null) leaves the view blank.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        ppics.setImageBitmap(decodedByte);



        // The toggle ties the toolbar's menu icon to the drawer. syncState makes the icon match
        // whether the drawer is open or closed when the screen starts.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);



    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen once the drawer is shut.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Every key in myprefs is cleared and committed synchronously before HomePage starts,
            // so HomePage sees the preferences empty. finish removes this screen from the back
            // stack.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear().commit();
            Intent ik=new Intent(ActivityHoliday.this, HomePage.class);
            startActivity(ik);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home just finishes this activity, which returns to whichever screen started it.
        if (id == R.id.home) {

            finish();

        } else if (id == R.id.profile) {

            // Each destination receives the six extras under the same keys this screen reads, so
            // it can fill its own header and pass them on in turn.
            Intent in = new Intent(ActivityHoliday.this, StudentProfile.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.leaves) {

            Intent in = new Intent(ActivityHoliday.this, LeavApplicationActivity.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.remarks) {
            Intent in = new Intent(ActivityHoliday.this, StudentRemarks.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.feedback) {


            Intent in = new Intent(ActivityHoliday.this, ContactUsActivity.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);
            startActivity(in);

        } else if (id == R.id.principal) {

            Intent in = new Intent(ActivityHoliday.this, PrincipalChat.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);
            startActivity(in);


        }
        else if (id == R.id.classteacher) {

            Intent in = new Intent(ActivityHoliday.this, ClassTeacherChat.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);

            startActivity(in);


        }
        else if (id == R.id.housedetail){

            Intent in = new Intent(ActivityHoliday.this, HouseDetails.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);

            startActivity(in);
        }

        else if (id == R.id.sos){

            Intent in = new Intent(ActivityHoliday.this, CdetailFromApi.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rolls);
            in.putExtra("pics", photo);

            startActivity(in);
        }
        else if (id == R.id.logout) {
            // Logout returns before the drawer-closing code below, because this screen is
            // finishing anyway.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear().commit();
            Intent ik=new Intent(ActivityHoliday.this, HomePage.class);
            startActivity(ik);
            finish();

            return true;

        }

        // Every other item falls through to here. The drawer closes, and returning true shows the
        // tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);



        return true;
    }




    /**
     * Fetches the full holiday list once. monthid and year are not sent with the request; the
     * month filtered after the response arrives is the one the calendar shows then.
     */
    private void fetchHolidays(String monthid, String year) {
        // The response body is parsed into a HolidayListModel. Volley delivers both callbacks on
        // the main thread, so they can touch views and the lists directly.
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.holidays, HolidayListModel.class, new Response.Listener<HolidayListModel>() {
            @Override
            public void onResponse(HolidayListModel response) {


                // Either a "200" OK value or a "Success" status counts as success. Because the
                // literal is on the left of equals, a null field simply fails the test instead of
                // throwing.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Schholiday[] holidays = response.getSchholiday();
                    for (int i = 0; i < holidays.length; i++) {

                        // Only the reason and leave date of each holiday are copied into a fresh
                        // Schholiday. Holidays from this response are appended after anything
                        // already in allHolidays.
                        allHolidays.add(new Schholiday(holidays[i].getReason(), holidays[i].getLeave_date()));


                    }

                    progress.hide();

                    // Filters for the month displayed when the response lands, which the user may
                    // have swiped to since the request was made.
                    getMonthList(String.valueOf(mcv.getCurrentDate().getMonth() + 1), String.valueOf(mcv.getCurrentDate().getYear()));

                }


                else {

                    // On failure allHolidays keeps whatever it held before, and the calendar and
                    // list are left as they were.
                    progress.hide();
                    Toast.makeText(ActivityHoliday.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows the VolleyError's string form, which includes its class name and
                // any message.
                progress.hide();

                Toast.makeText(ActivityHoliday.this, ""+error, Toast.LENGTH_SHORT).show();

            }
        }, getEventParms(monthid));

        // The request goes on the application-wide queue from ApplicationApi, and the answer
        // arrives later through the listeners above.
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds the request's parameter map, which comes back empty.
     */
    private HashMap<String, String> getEventParms(String monthid) {
        HashMap<String, String> codeparms= new HashMap<>();
        return  codeparms;
    }

    /**
     * Rebuilds monthHolidays for one year and month, adds a calendar marker for each of those
     * days, and binds a new adapter to the list. month is one-based text, and year is compared as
     * exact text.
     */
    private void getMonthList(String month, String year) {
        // Clearing first keeps holidays from a previously shown month out of the list.
        monthHolidays.clear();

        for (int i = 0; i < allHolidays.size(); i++) {
            // Leave dates follow yyyy-MM-ddTHH:mm:ss, so splitting on "-" yields year, month, and
            // a day piece that still carries the time. Only the year and month pieces are compared
            // here.
            String[] dateArgs = allHolidays.get(i).getLeave_date().split("\\-");
            String getyear = dateArgs[0];
            String getmonth = dateArgs[1];
            String getday = dateArgs[2];
            // Months are compared as numbers, so a month piece "05" matches an argument "5". The
            // year must match character for character.
            if (Integer.parseInt(getmonth) == Integer.parseInt(month) && getyear.equals(year)) {
                monthHolidays.add(new Schholiday(allHolidays.get(i).getReason(), allHolidays.get(i).getLeave_date()));

            }
        }
        // A second pass turns each matched leave date into a calendar day for a marker.
        for (int i = 0; i < monthHolidays.size(); i++) {

            // The pattern requires the time part. A leave date without it makes LocalDate.parse
            // throw instead of being skipped.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            // LocalDate's string form is yyyy-MM-dd with no time, so this split gives a day piece
            // that parses cleanly as an integer.
            String date = String.valueOf(LocalDate.parse(monthHolidays.get(i).getLeave_date(), formatter));
            String[] dateArgs = date.split("\\-");
            String getyear = dateArgs[0];
            String getmonth = dateArgs[1];
            String getday = dateArgs[2];
            int y = Integer.parseInt(getyear);
            int m = Integer.parseInt(getmonth);
            int d = Integer.parseInt(getday);


            // Each holiday gets its own one-day set and its own decorator, all drawn with the
            // R.drawable.hol image.
            Collection<CalendarDay> dc = new HashSet<>();

            // CalendarDay months are zero-based
            dc.add(CalendarDay.from(y, m - 1, d));

            mcv.addDecorator(new EventDecorator1(this, R.drawable.hol, dc));

        }

        // A new adapter is built on every call. A month with no holidays therefore shows an empty
        // list rather than the previous month's entries.
        HolidayAdapter adapter = new HolidayAdapter(ActivityHoliday.this, monthHolidays);
        holidayitems.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
