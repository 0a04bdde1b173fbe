/*
 * Shows a class section's homework on a month calendar and lists the entries for the chosen day,
 * inside a screen with a navigation drawer. On creation the activity posts the class and section
 * to the homework endpoint. The response rows are copied into fetchedHomeworks, each homework date
 * gets a calendar marker, and today's entries are listed. Tapping a day turns the calendar's
 * zero-based month into a "yyyy-MM-dd" string and refilters the kept rows locally, with no new
 * request. The drawer passes the same six intent extras on to each sibling screen, and the logout
 * items clear the saved preferences and return to HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obdavex.stxaviers.adapter.HomeworkAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.HomeworkModels;
import com.obdavex.stxaviers.models.Homeworksd;
import com.obdavex.stxaviers.models.HwDate;
import com.obdavex.stxaviers.models.Stuhomework;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.EventDecorator1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HomeWork extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private MaterialCalendarView mcv;
    /**
     * Values read from the launching intent are forwarded unchanged by the drawer. cdate holds the
     * selected day as "yyyy-MM-dd", the form showdata compares against.
     */
    String clss, sess, names, rolls, photo, month, dates, year, cdate, compid;
    /**
     * fetchedHomeworks receives the server rows, allHomeworks keeps copies that survive later
     * clears, and dayHomeworks backs the list for the selected day only.
     */
    ArrayList<Stuhomework> fetchedHomeworks, allHomeworks, dayHomeworks;
    ArrayList<Homeworksd> homeworkDates;
    String months = "4", years = "2018";

    ListView lv;
    HomeworkAdapter hw;
    TextView pcls, stdname;
    ImageView ppics;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without extras every field stays null, so the request below would post null class and
        // section values and the header would show "null-null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            compid = bundle.getString("compid");
            clss = bundle.getString("clss");
            sess = bundle.getString("sess");
            names = bundle.getString("name");
            rolls = bundle.getString("rolls");
            photo = bundle.getString("pics");
        }

        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog stays visible until a response or error callback hides it. Because it is
        // cancelable, the user can dismiss it earlier with back.
        progress.show();

        fetchedHomeworks = new ArrayList<>();
        allHomeworks = new ArrayList<>();
        dayHomeworks = new ArrayList<>();
        homeworkDates = new ArrayList<>();
        lv = findViewById(R.id.hws);
        mcv = findViewById(R.id.hw);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat datenow = new SimpleDateFormat("yyyy-MM-dd");
        // Today formatted as, for example, "2018-04-05", so the first list matches rows dated
        // "2018-04-05T00:00:00".
        cdate = datenow.format(date);
        // The request runs asynchronously. Its callback arrives after onCreate has finished, by
        // which time the calendar listener and decorators below are already attached.
        fetchHomework(clss, sess, cdate);

        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                // fetchedHomeworks is emptied on each tap, so showdata then filters only from the
                // copies already kept in allHomeworks.
                fetchedHomeworks.clear();
                lv.setAdapter(null);
                // The code expects the day's string form to hold year-month-day between braces. It
                // takes the text between "{" and "}" and splits it on hyphens.
                String date = String.valueOf(calendarDay);
                String datenow = date.substring(date.indexOf("{") + 1);
                int i = datenow.indexOf("}");
                String datenows = datenow.substring(0, i);
                String s[] = datenows.split("\\-");
                year = s[0];
                month = s[1];
                dates = s[2];
                // month from CalendarDay is zero-based
                int month1 = Integer.parseInt(month);
                int dates1 = Integer.parseInt(dates);
                // Example: text "2018-3-5" gives month 3, shifted to 4 and padded to "04", and day
                // 5 padded to "05", producing "2018-04-05".
                if (month1 + 1 < 10) {
                    month = "0" + String.valueOf(month1 + 1);
                } else {
                    month = String.valueOf(month1 + 1);
                }
                if (dates1 < 10) {
                    dates = "0" + String.valueOf(dates1);
                } else {
                    dates = String.valueOf(dates1);
                }
                cdate = year + "-" + month + "-" + dates;
                showdata(cdate);
            }
        });

        // Colours every Sunday's number red. The check runs per day, using that day's Calendar.
        mcv.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Calendar c = day.getCalendar();
                int weekDay = c.get(Calendar.DAY_OF_WEEK);
                return weekDay == Calendar.SUNDAY;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(HomeWork.this, R.color.red)));
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing null keeps the menu icons in their own colours instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        View hView = navigationView.getHeaderView(0);
        pcls = hView.findViewById(R.id.pcls);
        stdname = hView.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss + "-" + sess);
        ppics = hView.findViewById(R.id.profile);
        // The header photo comes from the static Totalchile.pics string, not the "pics" extra.
        // BitmapFactory returns null for undecodable bytes, which leaves the image empty.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item acts as a logout. commit writes the cleared preferences
            // synchronously before HomePage starts and this screen finishes.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home just finishes this screen, returning to whatever launched it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each destination gets the same six extras so it can rebuild the student context. A
            // new extra must be added to every branch.
            Intent intent1 = new Intent(this, StudentProfile.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.leaves) {
            Intent intent1 = new Intent(this, LeavApplicationActivity.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.remarks) {
            Intent intent1 = new Intent(this, StudentRemarks.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.feedback) {
            Intent intent1 = new Intent(this, ContactUsActivity.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.principal) {
            Intent intent1 = new Intent(this, PrincipalChat.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.classteacher) {
            Intent intent1 = new Intent(this, ClassTeacherChat.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.housedetail) {
            Intent intent1 = new Intent(this, HouseDetails.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.sos) {
            Intent intent1 = new Intent(this, CdetailFromApi.class);
            intent1.putExtra("compid", compid);
            intent1.putExtra("clss", clss);
            intent1.putExtra("sess", sess);
            intent1.putExtra("name", names);
            intent1.putExtra("rolls", rolls);
            intent1.putExtra("pics", photo);
            startActivity(intent1);
        } else if (id == R.id.logout) {
            // Logout returns before the drawer-closing code below, since the screen is finishing
            // anyway.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            finish();
            return true;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void fetchHomework(final String clss, final String sess, final String date) {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.hw, HomeworkModels.class, new Response.Listener<HomeworkModels>() {
            @Override
            public void onResponse(HomeworkModels response) {
                // "No Data Found" shows only when both checks fail. A response with either OK
                // equal to "200" or status equal to "Success" is treated as data.
                if (!"200".equals(response.getOK()) && !"Success".equals(response.getStatus())) {
                    progress.hide();
                    Toast.makeText(HomeWork.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    Stuhomework[] homeworks = response.getStuhomework();
                    // Rows are copied into new Stuhomework objects with the five fields the list
                    // and calendar use.
                    for (int i = 0; i < homeworks.length; i++) {
                        Stuhomework homework = new Stuhomework(homeworks[i].getSUBJECT_NAME(), homeworks[i].getT1(), homeworks[i].getFILE_NAME(), homeworks[i].getDATE1(), homeworks[i].getH_TITLE());
                        fetchedHomeworks.add(homework);
                    }
                    // Markers are drawn before the list is filled, and the spinner is hidden last.
                    getcalenderdesign();
                    showdata(date);
                    progress.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                // The error's string form is shown as is, and nothing is listed or marked.
                Toast.makeText(HomeWork.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss, sess, date));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Only class and section are sent. The date argument is not part of the request, so the whole
     * class list is fetched and filtered by day on the device.
     */
    private HashMap<String, String> getEventParms(String clss, String sess, String date) {
        HashMap<String, String> param = new HashMap<>();
        param.put("class_n", clss);
        param.put("section_n", sess);
        return param;
    }

    private void fetchHomeworkDates(final String clss, final String sess) {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.hwds, HwDate.class, new Response.Listener<HwDate>() {
            @Override
            public void onResponse(HwDate response) {
                if (!"200".equals(response.getSuccess()) && !"Success".equals(response.getMessage())) {
                    Toast.makeText(HomeWork.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    Homeworksd[] homeworksd = response.getHomeworksd();
                    for (int i = 0; i < homeworksd.length; i++) {
                        Homeworksd homework = new Homeworksd(homeworksd[i].getDATE1());
                        homeworkDates.add(homework);
                    }
                    for (int j = 0; j < homeworkDates.size(); j++) {
                        String dt = homeworkDates.get(j).getDATE1();
                        String s[] = dt.split("\\-");
                        String dates2 = s[2];
                        String month2 = s[1];
                        String year2 = s[0];
                        HashSet<CalendarDay> dates = new HashSet<>();
                        dates.add(CalendarDay.from(Integer.parseInt(dates2), Integer.parseInt(month2) - 1, Integer.valueOf(year2)));
                        mcv.addDecorator(new EventDecorator1(HomeWork.this, R.drawable.hw, dates));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HomeWork.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst(clss, sess));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParmst(String clss, String sess) {
        HashMap<String, String> param = new HashMap<>();
        param.put("std_class", clss);
        param.put("std_sec", sess);
        param.put("type", "1");
        return param;
    }

    private void getcalenderdesign() {
        // Each row adds its own single-day decorator, so two entries on one day add two decorators
        // for that day.
        for (int j = 0; j < fetchedHomeworks.size(); j++) {
            // DATE1 must match "yyyy-MM-dd'T'HH:mm:ss". Joda's parse throws on any other layout,
            // which would end the loop inside the response callback.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDate localDate = LocalDate.parse(fetchedHomeworks.get(j).getDATE1(), formatter);
            // LocalDate prints as ISO "yyyy-MM-dd", which is why the split yields year, month and
            // day in that order.
            String dt = String.valueOf(localDate);
            String s[] = dt.split("\\-");
            String year1 = s[0];
            String month1 = s[1];
            String dates1 = s[2];
            HashSet<CalendarDay> dates = new HashSet<>();
            // Example: "2018-04-05T00:00:00" becomes year 2018, month 4 - 1 = 3 (the calendar's
            // zero-based April) and day 5.
            dates.add(CalendarDay.from(Integer.parseInt(year1), Integer.parseInt(month1) - 1, Integer.parseInt(dates1)));
            mcv.addDecorator(new EventDecorator1(HomeWork.this, R.drawable.hw, dates));
        }
    }

    /**
     * Rebuilds the list for one "yyyy-MM-dd" date from the stored rows. dayHomeworks is cleared
     * first so only that day's rows are shown.
     */
    private void showdata(String date) {
        dayHomeworks.clear();
        // Every call appends all current fetched rows to allHomeworks without clearing it. After
        // the first load, taps add nothing because fetchedHomeworks is already empty.
        for (int i = 0; i < fetchedHomeworks.size(); i++) {
            Stuhomework hw2 = new Stuhomework(fetchedHomeworks.get(i).getSUBJECT_NAME(), fetchedHomeworks.get(i).getT1(), fetchedHomeworks.get(i).getFILE_NAME(), fetchedHomeworks.get(i).getDATE1(), fetchedHomeworks.get(i).getH_TITLE());
            allHomeworks.add(hw2);
        }
        for (int i = 0; i < allHomeworks.size(); i++) {
            // Only rows at exactly midnight match. A row like "2018-04-05T10:30:00" is never
            // listed for "2018-04-05", though getcalenderdesign still marks that day.
            if (allHomeworks.get(i).getDATE1().equals(date + "T00:00:00")) {
                Stuhomework hw2 = new Stuhomework(allHomeworks.get(i).getSUBJECT_NAME(),allHomeworks.get(i).getT1(), allHomeworks.get(i).getFILE_NAME(), allHomeworks.get(i).getDATE1(), allHomeworks.get(i).getH_TITLE());
                dayHomeworks.add(hw2);
            }
        }
        // A fresh adapter over dayHomeworks is set each time, so an empty day shows an empty list.
        HomeworkAdapter adapter = new HomeworkAdapter(this, dayHomeworks);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
