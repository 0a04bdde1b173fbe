/*
 * Shows one student's attendance on a month calendar, with per-type counts and percentages for the
 * month on screen, and offers a drawer that leads to the student's other screens. onCreate reads
 * the student extras, shows a spinner, marks today and Sundays, builds today's date text, wires
 * the date and month listeners, requests the current month through fetchAttendance and asks for
 * the class image. The attendance reply replaces data, getcalenderdesign places one marker per A,
 * P or L record, and a loop counts only records whose month equals the requested month and whose
 * year equals the years field, which the month listener keeps at the shown year. The fields are
 * shared by onCreate, the calendar listeners and the Volley callbacks, and all of these run on the
 * main thread. A separate path, fetchMarkedAttendance then submitAttendance, checks today's marks
 * for the class and posts a present mark.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.AttdImageModel;
import com.obdavex.stxaviers.models.AttendenceModel;
import com.obdavex.stxaviers.models.AttendencePercentage;
import com.obdavex.stxaviers.models.CheckAttModel;
import com.obdavex.stxaviers.models.ComplainModel;
import com.obdavex.stxaviers.models.Stattendance;
import com.obdavex.stxaviers.models.Stattendanceparent;
import com.obdavex.stxaviers.models.Stuattimg;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.EventDecorator1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Activity that also handles drawer picks and view clicks; its state lives in fields that
 * onCreate, the calendar listeners and the request callbacks read and write in turn.
 */
public class ShowAttendence extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {
    /**
     * Values passed in by the starting screen under the keys compid, clss, sess, name, rolls and
     * pics; they stay null when the intent has no extras, and every drawer target gets them back
     * under the same keys.
     */
    String compid, clss, sess, names, rolls, photo;
    private MaterialCalendarView mcv;
    /**
     * dates, month, year and cdate are filled by the date-selection listener; cdates holds today
     * as yyyy-MM-dd for the marking requests; mths holds the zero-padded current month used by the
     * first fetch.
     */
    String dates, month, year, cdate, cdates, mths;
    ProgressDialog progress;
    /**
     * Starting values only: onCreate overwrites both from today's date before any request, and the
     * month listener later sets them to the shown month. years is what the counting loop in
     * fetchAttendance compares record years with.
     */
    String months = "4";
    String years = "2018";
    /**
     * Records of the latest successful attendance reply; each reply replaces them rather than
     * adding to them.
     */
    ArrayList<Stattendance> data;
    ArrayList<AttendencePercentage> percentages;
    /**
     * Records returned by the marked-attendance check; each reply adds to this list and nothing
     * clears it.
     */
    ArrayList<Stattendanceparent> markedAttendances;
    ArrayList<Stuattimg> classImages;
    /**
     * Totals for the shown month, rebuilt on each reply; totalCount is the sum of the other three,
     * since only A, P and L records are counted.
     */
    int absentCount = 0;
    int presentCount = 0;
    int totalCount = 0;
    int leaveCount = 0;
    int pendingAbsentCount = 0;
    int pendingPresentCount = 0;
    int pendingTotalCount = 0;
    int pendingLeaveCount = 0;
    TextView pcls, stdname, total, workingday, totalpresent, totalabsent, totalleave;
    ImageView ppics;
    /**
     * mth is the one-based month taken from the calendar's zero-based month, e.g. 3 becomes 4.
     */
    int mth,yr;
    /**
     * Card whose click opens the first class image in a zoomable popup.
     */
    CardView attdimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_attendence);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");  //retrieving the data using keyvalue
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");
        }
        // The spinner can be cancelled by the user; every attendance response and error hides it,
        // and onDestroy finally dismisses it.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        data = new ArrayList<>();
        percentages = new ArrayList<>();
        markedAttendances = new ArrayList<>();
        workingday = (TextView) findViewById(R.id.totalworking);
        totalpresent = (TextView) findViewById(R.id.totalpresent);
        totalabsent = (TextView) findViewById(R.id.totalabsent);
        totalleave = (TextView) findViewById(R.id.totalleave);
        mcv = (MaterialCalendarView) findViewById(R.id.hw);
        attdimage = (CardView) findViewById(R.id.classimage);
        /////// Highlite Today ////
        mcv.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay date) {
                final Calendar c = date.getCalendar();
                Calendar cal = Calendar.getInstance();

                // Matches only the cell whose era, year and day of year equal the device clock's,
                // so just today's cell gets the selector background and white text.
                return (c.get(Calendar.ERA) == cal.get(Calendar.ERA)
                        && c.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                        c.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setBackgroundDrawable(ContextCompat.getDrawable(ShowAttendence.this, R.drawable.selector));
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(ShowAttendence.this, R.color.white)));
            }
        });
        mcv.setSelectedDate(CalendarDay.today());
        /////// Highlite Sunday ////
        mcv.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay date) {
                final Calendar c = date.getCalendar();
                // Colours the number of every Sunday red, whichever month is shown.
                return (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(ShowAttendence.this, R.color.red)));
            }
        });
        mcv.setSelectionColor(Color.parseColor("#00BCD4"));
        /////LOAD ATTENDENCE DISPLAY/////
        ///////GET CURRENT DATE FOR SELECTION STARTS///////
        String yy = (String.valueOf(CalendarDay.today()));
        // CalendarDay's text is taken apart between its braces and split at the dashes into year,
        // month and day. Its month is zero-based, as the CalendarDay.from(years, months - 1,
        // dates) call further down shows, so one is added. For April 5, 2018 the inner text
        // 2018-3-5 gives years "2018", months "3", mth 4 and cdates "2018-04-05".
        int indexIs1 = yy.indexOf("{");
        String substr1 = yy.substring(indexIs1 + 1);
        int indexIs2 = substr1.indexOf("}");
        String subsub = substr1.substring(0, indexIs2);
        // This local array hides the data field for the rest of onCreate, so inside the listeners
        // below the field is reached as ShowAttendence.this.data.
        String[] data = subsub.split("\\-");
        years = data[0];
        months = data[1];
        mth=(Integer.parseInt(months)+1);
        int dates = (Integer.parseInt(data[2]));
        // Day and month are each zero-padded to two digits, giving the yyyy-MM-dd form that the
        // marking requests send as ab_date.
        if (dates < 10) {
            String dates1 = "0" + String.valueOf(dates);
            if (mth < 10) {
                String mths = "0" + String.valueOf(mth);
                cdates = years + "-" + mths + "-" + dates1;
            } else {
                String mths = String.valueOf(mth);
                cdates = years + "-" + mths + "-" + dates1;
            }
        } else {
            if (mth < 10) {
                String mths = "0" + String.valueOf(mth);
                cdates = years + "-" + mths + "-" + dates;
            } else {
                String mths = String.valueOf(mth);
                cdates = years + "-" + mths + "-" + dates;
            }
        }
        ///////MONTH SCROLL FROM CALENDER STARTS///////
        mcv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Requests the device's current month whatever month is shown; the second
                // setOnMonthChangedListener call below replaces this listener within onCreate, so
                // the later one is what answers swipes.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                month += 1;
                fetchAttendance(compid, clss, sess, String.valueOf(month));
            }
        });
        /////// SET CALENDER DATE ////////
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Turns the tapped day into cdate as MM/dd/yyyy; e.g. the inner text 2018-3-17
                // gives month "04" and cdate "04/17/2018". year and month here are fields, while
                // dates needs ShowAttendence.this because onCreate's local int dates is in scope
                // and would hide the field.
                String ss = (String.valueOf(date));
                int indexIs = ss.indexOf("{");
                String substr = ss.substring(indexIs + 1);
                int indexIs21 = substr.indexOf("}");
                String subsub1 = substr.substring(0, indexIs21);
                String[] data = subsub1.split("\\-");
                year = data[0];
                int month1 = Integer.parseInt(data[1]);
                if (month1 + 1 < 10) {
                    month = "0" + (String.valueOf(month1 + 1));
                } else {
                    month = (String.valueOf(month1 + 1));
                }
                ShowAttendence.this.dates = (data[2]);
                cdate = month + "/" + ShowAttendence.this.dates + "/" + year;
            }
        });
        //////SET CURRENT MONTH AFTER LOAD////
        Calendar c = Calendar.getInstance();
        // The first fetch uses the month from the device clock, zero-padded (April gives "04"),
        // because the counting loop compares it with two-digit month text.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        month = month + 1;
        if (month < 10) {
            mths = "0" + String.valueOf(month);
            fetchAttendance(compid, clss, sess, mths);
        } else {
            mths = String.valueOf(month);
            fetchAttendance(compid, clss, sess, mths);
        }
        ///////SET CURRENT MUNTH AFTER LOAD DROW HIGHLITE////
        mcv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // This listener stores the shown year and zero-based month in years and months, so
                // the counting loop filters by the year on screen, and requests the shown month
                // zero-padded; e.g. inner text 2018-11-1 gives years "2018", mth 12 and "12" as
                // the requested month.
                String ss = (String.valueOf(date));
                int indexIs = ss.indexOf("{");
                String substr = ss.substring(indexIs + 1);
                int indexIs21 = substr.indexOf("}");
                String subsub1 = substr.substring(0, indexIs21);
                String[] data = subsub1.split("\\-");
                years = data[0];
                months = data[1];
                mth=(Integer.parseInt(months)+1);
                // The list is emptied before requesting the newly shown month; the response
                // empties it again before adding the records it brings.
                ShowAttendence.this.data.clear();
                if (mth < 10) {
                    String mths = "0" + String.valueOf(mth);
                    fetchAttendance(compid, clss, sess, mths);
                } else {
                    String mths = String.valueOf(mth);
                    fetchAttendance(compid, clss, sess, mths);
                }
            }
        });
        //////NAVIGTION BAR////////
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer header shows the student's name and class-section text from the extras.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
        pcls = (TextView) header.findViewById(R.id.pcls);
        stdname = (TextView) header.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss + "-" + sess);
        ppics = (ImageView) header.findViewById(R.id.profile);
        // The header picture is decoded from the Base64 text held in Totalchile.pics, not from the
        // pics extra; decodeByteArray returns null for bytes it cannot read, which leaves the
        // ImageView empty.
        byte[] imageByteArray = Base64.decode((Totalchile.pics).getBytes(), Base64.DEFAULT);
        Bitmap mcircleBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        ppics.setImageBitmap(mcircleBitmap);
        // The toggle ties the toolbar's home button to the drawer; syncState brings its icon in
        // line with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // classImages must exist before the class-image request is queued, because its response
        // appends to this list.
        classImages = new ArrayList<>();
        fetchClassImage(clss, sess);
        attdimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // class image may not have been loaded
                if (!classImages.isEmpty()) {
                    ShowPopups(classImages.get(0).getPicurl());
                }
            }
        });
    }

    ////BackPressed////
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is shut does it leave the screen.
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

    //////LOGOUT FROM HERE///////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // commit() writes synchronously, so the cleared preferences are stored before HomePage
            // starts; finish() takes this screen off the back stack.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            Intent in = new Intent(this, HomePage.class); //moving to main page
            startActivity(in);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ///// NAVIGTION BAR SELECTOIN /////
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home just finishes this screen, returning to the one that started it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each target screen gets the same six extras this screen received, under the same
            // keys, so it can show the same student.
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
        } else if (id == R.id.principal) {
            Intent intent = new Intent(this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.classteacher) {
            Intent intent = new Intent(this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.housedetail) {
            Intent intent = new Intent(this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.sos) {
            Intent intent = new Intent(this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.logout) {
            // Logout does what the settings item does and returns early, as the screen is
            // finishing and its drawer need not be closed.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            Intent in = new Intent(this, HomePage.class); //moving to main page
            startActivity(in);
            finish();
            return true;
        }

        // Any other item, matched or not, closes the drawer and reports the pick as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    ////// STUDENT ATTENDENCE FOR MONTH
    private void fetchAttendance(final String compid, final String cls, final String sec, final String monthss) {
        // The counters are reset before each request, and again by the response handler before
        // it counts.
        absentCount = 0;
        presentCount = 0;
        totalCount = 0;
        leaveCount = 0;
        // The request carries only comp_id, and the reply is expected to hold the records for that
        // id; Volley delivers these callbacks on the main thread, so they touch views and fields
        // directly.
        ApiDataPoster<AttendenceModel> request = new ApiDataPoster<AttendenceModel>(ApiUrl.attendence, AttendenceModel.class, new Response.Listener<AttendenceModel>() {
            @Override
            public void onResponse(AttendenceModel response) {

                // Putting the constant first keeps a null OK or status from throwing; either
                // marker counts as success.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Stattendance[] stattendance = response.getStattendance();
                    // Each reply holds all the student's records, so it replaces data and the
                    // counts; two replies in flight across a month change are not added up.
                    data.clear();
                    absentCount = 0;
                    presentCount = 0;
                    totalCount = 0;
                    leaveCount = 0;
                    for (int i = 0; i < stattendance.length; i++) {
                        data.add(new Stattendance(stattendance[i].getAB_DATE(),
                                stattendance[i].getAB_TYPE()));
                    }
                    // The calendar is marked from all records, of any month, before the counts are
                    // limited to the shown month.
                    getcalenderdesign();
                    for (int j = 0; j < data.size(); j++) {
                        DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
                        // A date that does not fit the pattern makes parse throw. LocalDate prints
                        // as yyyy-MM-dd, so "2018-04-05T09:30:00" gives yearm "2018", monthm "04"
                        // and datesm "05".
                        LocalDate ss1 = LocalDate.parse(data.get(j).getAB_DATE(), df);
                        String ss2 = String.valueOf(ss1);
                        String[] yss = ss2.split("\\-");
                        String yearm = yss[0];
                        String monthm = yss[1];
                        String datesm = yss[2];
                        // Only entries whose month matches monthss, in the shown year (years), are
                        // counted. monthm comes from LocalDate's "yyyy-MM-dd" text and is always
                        // two digits, so monthss must be zero-padded ("04", not "4") to match.
                        if (data.get(j).getAB_TYPE().equals("A") && monthm.equals(monthss) && yearm.equals(years)) {
                            absentCount++;
                            totalCount++;
                        } else if (data.get(j).getAB_TYPE().equals("P") && monthm.equals(monthss) && yearm.equals(years)) {
                            presentCount++;
                            totalCount++;
                        } else if (data.get(j).getAB_TYPE().equals("L") && monthm.equals(monthss) && yearm.equals(years)) {
                            leaveCount++;
                            totalCount++;
                        }
                    }
                    // hide() does not dismiss the dialog; onDestroy does that.
                    progress.hide();
                    // Each share is count × 100 / totalCount, e.g. 3 absent of 20 days gives 300 /
                    // 20 = 15.0. A month without records has every share 0.
                    float per1 = totalCount == 0 ? 0 : ((float) Math.round(absentCount * 100)
                            / totalCount);
                    float per2 = totalCount == 0 ? 0 : ((float) Math.round(presentCount * 100)
                            / totalCount);
                    float per3 = totalCount == 0 ? 0 : ((float) Math.round(leaveCount * 100)
                            / totalCount);
                    // Working days are the counted A, P and L records of the month, not calendar
                    // days.
                    workingday.setText(String.valueOf(totalCount));
                    // The percentage goes through DecimalFormat("##.##") then back through Double,
                    // so it keeps at most two decimals but always shows at least one: 15 shows as
                    // "15.0%" and 1 of 3 as "33.33%". The format's separator is a point in every
                    // locale, as Double reads no other.
                    totalpresent.setText(String.valueOf(presentCount) + "  " + String.valueOf(Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(per2))) + "%");
                    totalabsent.setText(String.valueOf(absentCount) + "  " + String.valueOf(Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(per1))) + "%");
                    totalleave.setText(String.valueOf(leaveCount) + "  " + String.valueOf(Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(per3))) + "%");
                } else {
                    // A reply without either success marker still hides the spinner, then shows a
                    // generic toast and leaves the totals as they were.
                    progress.hide();
                    Toast.makeText(ShowAttendence.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures land here; the error's text is shown as it is.
                progress.hide();
                Toast.makeText(ShowAttendence.this, String.valueOf(error), Toast.LENGTH_SHORT).show();


            }
        }, getEventParms(compid, cls, sec, monthss));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Only comp_id is sent. The month is applied on the client side by the counting loop in
     * fetchAttendance, not by this request.
     */
    private HashMap<String, String> getEventParms(String compid, String cls, String sec, String months) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("comp_id", compid);
        return stringStringHashMap;
    }

    //////SET ATTENDENCE DECORATOR
    private void getcalenderdesign() {
        // Each record becomes a one-day decorator: the date is parsed as in fetchAttendance, and
        // LocalDate's one-based month is turned back into CalendarDay's zero-based one, e.g.
        // 2018-04-05 becomes CalendarDay.from(2018, 3, 5).
        for (int j = 0; j < data.size(); j++) {
            DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDate ss1 = LocalDate.parse(data.get(j).getAB_DATE(), df);
            String ss2 = String.valueOf(ss1);
            String[] yss = ss2.split("\\-");
            int years = Integer.parseInt(yss[0]);
            int months = Integer.parseInt(yss[1]);
            int dates = Integer.parseInt(yss[2]);
            // Each set holds a single day, so one decorator is added per record, on top of any
            // attached by earlier replies.
            Collection<CalendarDay> dates1 = new HashSet<CalendarDay>();
            dates1.add(CalendarDay.from(years, months - 1, dates));
            // Records of types other than A, P and L get no decorator.
            if (data.get(j).getAB_TYPE().equals("A")) {
                mcv.addDecorator(new EventDecorator1(this, R.drawable.abss, dates1));

            } else if (data.get(j).getAB_TYPE().equals("P")) {
                mcv.addDecorator(new EventDecorator1(this, R.drawable.press, dates1));
            } else if (data.get(j).getAB_TYPE().equals("L")) {

                mcv.addDecorator(new EventDecorator1(this, R.drawable.levs, dates1));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int view_id = view.getId();

    }

    //////SUBMIT PRESENT ATTENDENCE
    private void submitAttendance() {
        // Posts a present mark for today with the body from getEventParms(); on success it toasts
        // and closes the screen, otherwise the screen stays open with a toast.
        ApiDataPoster<ComplainModel> request = new ApiDataPoster<ComplainModel>(ApiUrl.ppres, ComplainModel.class, new Response.Listener<ComplainModel>() {
            @Override
            public void onResponse(ComplainModel response) {

                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Toast.makeText(ShowAttendence.this, "Attendence submitted", Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    Toast.makeText(ShowAttendence.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(ShowAttendence.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds the marking body: today as yyyy-MM-dd from cdates, type P and the student's class and
     * section; cdates is set in onCreate, so this has to run after it.
     */
    private HashMap<String, String> getEventParms() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("comp_id", compid);
        stringStringHashMap.put("ab_type", "P");
        stringStringHashMap.put("ab_date", cdates);
        stringStringHashMap.put("class_n", clss);
        stringStringHashMap.put("section_n", sess);
        return stringStringHashMap;
    }

    /////LOAD-CHECK ATTENDENCE MARKED OR NOT
    private void fetchMarkedAttendance() {
        // Asks which marks exist for today's class and section, then decides whether to post a
        // present mark.
        ApiDataPoster<CheckAttModel> request = new ApiDataPoster<CheckAttModel>(ApiUrl.cattd,
                CheckAttModel.class, new Response.Listener<CheckAttModel>() {

            @Override
            public void onResponse(CheckAttModel response) {

                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Stattendanceparent[] stattendanceparent = response.getStattendanceparent();
                    progress.hide();

                    // Replies are appended to markedAttendances without clearing, so the loop
                    // below also walks records from earlier replies.
                    for (int i = 0; i < stattendanceparent.length; i++) {
                        markedAttendances.add(new Stattendanceparent(stattendanceparent[i].getCOMP_ID(),
                                stattendanceparent[i].getAB_TYPE()));

                    }
                    // With no records at all it submits once. Otherwise each record is checked on
                    // its own: one whose COMP_ID differs from compid triggers a submit and a
                    // matching one a toast, so records for ids X and Y with compid Y give one
                    // submit and one already-marked toast.
                    if (stattendanceparent.length > 0) {
                        for (int j = 0; j < markedAttendances.size(); j++) {
                            String ss = (markedAttendances.get(j).getCOMP_ID());
                            if (!ss.equals(compid)) {

                                submitAttendance();

                            } else {
                                Toast.makeText(ShowAttendence.this, "Attendence already marked", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        submitAttendance();
                    }
                } else {

                    progress.hide();

                    Toast.makeText(ShowAttendence.this, "error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                Toast.makeText(ShowAttendence.this, String.valueOf(error), Toast.LENGTH_SHORT).show();


            }
        }, getEventParmsz());

        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Body for the marked-attendance check: today's date, class and section, without comp_id; the
     * student's id is compared on the client, in the reply loop.
     */
    private HashMap<String, String> getEventParmsz() {

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("ab_date", cdates);
        stringStringHashMap.put("class_n", clss);
        stringStringHashMap.put("section_n", sess);

        return stringStringHashMap;
    }

    /////LOAD-GET CLASS IMAGE
    private void fetchClassImage(final String cls, final String sec) {
        // On success each returned file name is appended to classImages; on failure only a toast
        // is shown, so the card click then does nothing.
        ApiDataPoster<AttdImageModel> request = new ApiDataPoster<AttdImageModel>(ApiUrl.attdimg, AttdImageModel.class, new Response.Listener<AttdImageModel>() {
            @Override
            public void onResponse(AttdImageModel response) {

                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Stuattimg[] stuattimg = response.getStuattimg();
                    for (int i = 0; i < stuattimg.length; i++) {
                        // Each response appends to classImages, and the click handler shows only
                        // the first entry.
                        classImages.add(new Stuattimg(stuattimg[i].getPicurl()));
                    }
                } else {
                    Toast.makeText(ShowAttendence.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ShowAttendence.this, String.valueOf(error), Toast.LENGTH_SHORT).show();


            }
        }, getEventParmst(cls, sec));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Class and section are the only fields sent for the class image.
     */
    private HashMap<String, String> getEventParmst(String cls, String sec) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("class_n", cls);
        stringStringHashMap.put("section_n", sec);
        return stringStringHashMap;
    }

    /**
     * Opens a dialog showing the image at ApiUrl.url + "attd/" + the given name, with zoom through
     * PhotoViewAttacher.
     */
    private void ShowPopups(String pics) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(ShowAttendence.this);
            View layout = inflater.inflate(R.layout.galpopups, null);
            final AlertDialog dialogs = builder.create();
            dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialogs.setView(layout, 0, 0, 0, 0);
            dialogs.setCanceledOnTouchOutside(true);
            dialogs.setCancelable(true);
            dialogs.getWindow().getAttributes().gravity = Gravity.CENTER;
            ImageView singleImage = (ImageView) layout.findViewById(R.id.singimg);
            // The attacher adds pinch zoom and panning to the ImageView; update() refreshes its
            // matrix for the current drawable.
            PhotoViewAttacher photoView1 = new PhotoViewAttacher(singleImage);
            photoView1.update();
            // Glide shows a half-size thumbnail first, skips the memory cache so each opening
            // reads from disk or network, and keeps both the source and the resized image on disk.
            Glide.with(this)
                    .load(ApiUrl.url + "attd/" + pics)
                    .thumbnail(0.5f)
                    .crossFade()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(singleImage);
            builder.setView(layout);
            dialogs.show();

        } catch (Exception ex) {
            // Any failure while building the dialog is only logged, so a click that fails shows
            // nothing.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
