/*
 * Lets a student pick an exam from a spinner and shows that exam's timetable in a list, with the
 * same navigation drawer as the other student screens. onCreate shows a progress dialog and asks
 * for the exam names; getexmtype puts them after a placeholder entry, binds them to the spinner
 * and hides the dialog when the reply arrives. Choosing any entry after the placeholder calls
 * fetchExamSchedule with the launch class and the chosen exam name. Its reply refills the shared
 * schedule list and sets a fresh list adapter. Both network calls go through the request queue
 * from ApplicationApi.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.ExaminationScheduleAdapter;
import com.obdavex.stxaviers.adapter.ExamtypeAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.ExamModel;
import com.obdavex.stxaviers.models.ExamScheduleModel;
import com.obdavex.stxaviers.models.Examtype;
import com.obdavex.stxaviers.models.Schexam;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class ExaminationSchedule extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    TextView pcls,stdname;
    ImageView ppics;
    ProgressDialog progress;
    Spinner exmtype;
    ListView lv;
    /**
     * data holds the spinner entries, with the placeholder at index 0, so a spinner position
     * indexes it directly. schedule holds the rows shown for the current exam.
     */
    ArrayList<Examtype> data;
    ArrayList<Schexam> schedule;
    /**
     * Instance fields filled from the launch extras. Each one stays null when the intent has no
     * extras or lacks its key, and the drawer forwards all six unchanged.
     */
    String compid,clss,sess,names,rolls,photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_schedule);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            compid = bundle.getString("compid");
            clss = bundle.getString("clss");
            sess = bundle.getString("sess");
            names = bundle.getString("name");
            rolls = bundle.getString("rolls");
            photo = bundle.getString("pics");
        }
        // The dialog can be cancelled, so the user may close it before the exam names arrive.
        // Either reply of getexmtype hides it.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        exmtype=(Spinner)findViewById(R.id.exmtype);
        lv=(ListView)findViewById(R.id.exmschedule);
        // Both lists exist before getexmtype runs, and getexmtype adds the placeholder to data
        // straight away.
        data = new ArrayList<Examtype>();
        schedule = new ArrayList<Schexam>();
        getexmtype();
        // Selection events reach this listener only after getexmtype's reply has set the spinner's
        // adapter.
        exmtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A Spinner reports its initial selection once the adapter is set. That is the
                // placeholder entry at position 0, which is no exam and sends no request. The class
                // sent is the launch extra clss, not anything chosen on screen.
                if (position > 0) fetchExamSchedule(clss,data.get(position).getEXAM_NAME());
            }
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);
        pcls=(TextView)headerView.findViewById(R.id.pcls);
        stdname=(TextView)headerView.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)headerView.findViewById(R.id.profile);
        // As on the other student screens, the header photo is decoded from the static
        // Totalchile.pics, not from the pics extra held in photo.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // shut.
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
        // Handle action bar item clicks here; the settings item logs out.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Clears the whole myprefs file with a synchronous commit before starting HomePage,
            // then finishes this screen.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
            Intent intent = new Intent(ExaminationSchedule.this, HomePage.class);
            startActivity(intent);
            ExaminationSchedule.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home only finishes this screen, going back to whatever launched it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Every navigation target gets the same six extras under the keys that onCreate reads.
            Intent intent = new Intent(ExaminationSchedule.this, StudentProfile.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(ExaminationSchedule.this, LeavApplicationActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.remarks) {
            Intent intent = new Intent(ExaminationSchedule.this, StudentRemarks.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.feedback) {
            Intent intent = new Intent(ExaminationSchedule.this, ContactUsActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.principal) {
            Intent intent = new Intent(ExaminationSchedule.this, PrincipalChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.classteacher) {
            Intent intent = new Intent(ExaminationSchedule.this, ClassTeacherChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.housedetail) {
            Intent intent = new Intent(ExaminationSchedule.this, HouseDetails.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }else if (id == R.id.sos) {
            Intent intent = new Intent(ExaminationSchedule.this, CdetailFromApi.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }else if (id == R.id.logout) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
            Intent intent = new Intent(ExaminationSchedule.this, HomePage.class);
            startActivity(intent);
            ExaminationSchedule.this.finish();
            return true;
        }

        // Every branch except logout reaches this point, so the drawer closes after each
        // navigation.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void getexmtype() {
        // The placeholder goes in before the request, so on success the server's names start at
        // index 1. Spinner position n then maps to data entry n, for example position 2 to the
        // second exam name received.
        data.add(new Examtype("Select Class"));
        ApiDataPoster<ExamModel> request = null;
        // The parameter map for this request is empty. The reply is parsed into ExamModel and
        // handled by one of the two listeners below.
        request = new ApiDataPoster<ExamModel>(ApiUrl.examtype, ExamModel.class, new Response.Listener<ExamModel>() {
            public void onResponse(ExamModel response) {
                // Either check alone accepts the response, so a reply may carry only one of them.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    // If a successful reply holds an empty array, only the placeholder remains.
                    // The spinner then shows a single entry, and choosing it never starts a
                    // schedule fetch.
                    Examtype[] examtypes = response.getExamtype();

                    for (int i = 0; i < examtypes.length; i++) {
                        // A new Examtype is built from the exam name alone, taken from the parsed
                        // entry.
                        Examtype examtype = new Examtype(examtypes[i].getEXAM_NAME());
                        data.add(examtype);
                    }
                    ExamtypeAdapter adapter = new ExamtypeAdapter(ExaminationSchedule.this,data);
                    exmtype.setAdapter(adapter);
                    // hide keeps the dialog object, so onDestroy can still dismiss it. On the
                    // failure path the spinner gets no adapter at all.
                    progress.hide();
                }else {
                    progress.hide();
                    Toast.makeText(ExaminationSchedule.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden so the screen can be used, and the error is shown in its
                // text form.
                progress.hide();
                Toast.makeText(ExaminationSchedule.this, error+"", Toast.LENGTH_SHORT).show();
            }
        }, getEventParms());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Returns an empty map, so the exam-type request sends no parameters. It overloads the
     * two-argument version below, which the schedule request uses.
     */
    private HashMap<String, String> getEventParms() {
        HashMap<String, String> params = new HashMap<>();

        return params;
    }

    /**
     * Fetches the schedule for one class and exam name. Each response replaces the list wholesale,
     * unless another exam has been selected since: with two requests in flight, a late answer for
     * the earlier exam is dropped.
     */
    private void fetchExamSchedule( String clss, final String examName) {
        ApiDataPoster<ExamScheduleModel> request = null;
        request = new ApiDataPoster<ExamScheduleModel>(ApiUrl.examschedule, ExamScheduleModel.class, new Response.Listener<ExamScheduleModel>() {
            public void onResponse(ExamScheduleModel response) {
                // data does not change after the exam names load, so the selected position always
                // gives the name on screen. Example: choose exam A, then exam B before A answers;
                // A's reply then sees B selected and returns.
                if (!examName.equals(data.get(exmtype.getSelectedItemPosition()).getEXAM_NAME())) return;
                // Same acceptance rule as the exam-type reply: either field alone marks success.
                // On failure, schedule is not cleared, so the previous timetable stays on screen.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Schexam[] exams = response.getSchexam();

                    // Show only the schedule of the exam just selected
                    schedule.clear();
                    for (int i = 0; i < exams.length; i++) {
                        Schexam s = exams[i];
                        // Each row copies the date, start time, end time and subject name into a
                        // new Schexam.
                        Schexam exam = new Schexam(s.getEXAM_DATE(), s.getSTART_FROM(),s.getEND_TO(),s.getSUB_NAME());
                        schedule.add(exam);
                    }
                    // A new adapter per response, so the list always reflects exactly the current
                    // schedule.
                    ExaminationScheduleAdapter adapter = new ExaminationScheduleAdapter(ExaminationSchedule.this, schedule);
                    lv.setAdapter(adapter);
                } else {
                    Toast.makeText(ExaminationSchedule.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // An error leaves the current list as it is, and this request involves no progress
                // dialog.
                Toast.makeText(ExaminationSchedule.this, error + "", Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss, examName));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * The keys Class and Exam_name carry the two values. A clss that is null because of missing
     * extras is put into the map as null.
     */
    private HashMap<String, String> getEventParms(String clss, String examName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Class", clss);
        params.put("Exam_name", examName);

        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
