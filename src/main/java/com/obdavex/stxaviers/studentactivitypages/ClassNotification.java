/*
 * Shows a student's class notices for the year as an expandable list of month groups, inside a
 * screen with a navigation drawer. onCreate reads the student's details from the launching
 * intent's extras, shows a spinner and posts the class and section through the app's shared Volley
 * queue. On a good reply the listener copies the notes into the notes field, and populateMonths
 * splits them into twelve groups running April to March. The groups go to the list's adapter, and
 * the group for the current calendar month is then expanded. Each drawer item either forwards the
 * same six extras to another screen or clears the stored preferences and returns to the home page.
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.ClassNotificationAdapter;
import com.obdavex.stxaviers.adapter.ClassNotificationAdapters;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.CNoticeMonths;
import com.obdavex.stxaviers.models.ClassNotificationModel;
import com.obdavex.stxaviers.models.Studenclassnote;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Also serves as the drawer's item listener, registered with
 * setNavigationItemSelectedListener(this) at the end of onCreate.
 */
public class ClassNotification extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ExpandableListView elvMyListView;
    ClassNotificationAdapters adapter;
    ClassNotificationAdapter asn;
    /**
     * Holds the current month as 1 to 12, set once in onCreate; the response handler maps it to a
     * group index.
     */
    int mon_id;
    /**
     * Shown in onCreate, hidden by both reply paths and dismissed in onDestroy.
     */
    ProgressDialog progress;
    /**
     * Flat list of every note from the reply; populateMonths reads it to build the month groups.
     */
    ArrayList<Studenclassnote> notes;

    /**
     * Stays null until a reply passes the check in onResponse; it then holds the twelve month
     * groups given to the adapter.
     */
    ArrayList<CNoticeMonths> months = null;

    /**
     * A value of -1 means no group has been expanded yet; the expand listener uses this field to
     * keep at most one group open.
     */
    private int lastExpandedPosition = -1;
    /**
     * Filled from the intent extras and forwarded unchanged to every drawer screen; they stay null
     * when the intent carries no extras. The header image is decoded from Totalchile.pics, not
     * from photo.
     */
    String compid,clss,sess,names,rolls,photo;
    TextView stdname,pcls;
    ImageView ppics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // With no extras the fields stay null, and the request below is still sent with null class
        // and section values.
        Bundle pack = this.getIntent().getExtras();
        if (pack != null) {
            compid = pack.getString("compid");
            clss = pack.getString("clss");
            sess = pack.getString("sess");
            names = pack.getString("name");
            rolls = pack.getString("rolls");
            photo = pack.getString("pics");
        }


        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // Cancelable only lets the user close the dialog; the queued request still runs and its
        // listener still calls hide.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 is needed. For example, in October get
        // returns 9, so mon_id is 10, which the response handler maps to group 6.
        mon_id = calendar.get(Calendar.MONTH) + 1;

        elvMyListView = (ExpandableListView) findViewById(R.id.elvMyListView);
        notes = new ArrayList<>();
        // The request is only queued here and answers later, so the list has no adapter until the
        // reply is handled.
        fetchClassNotes(clss,sess);


        elvMyListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previous group keeps at most one group open. The -1 test skips
                // the first expansion. The expandGroup call in the response handler also passes
                // through here, so the current month becomes the recorded group.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    elvMyListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        // Index 0 is the drawer's header, which holds the name, class and photo views.
        View hView =  navigationView.getHeaderView(0);
        pcls = (TextView) hView.findViewById(R.id.pcls);
        stdname = (TextView) hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // Shown as class and section joined by a hyphen; for example "5" and "B" give "5-B".
        pcls.setText(clss+"-"+sess);
        ppics = (ImageView) hView.findViewById(R.id.profile);
        // Totalchile.pics must be set to a Base64 string before this screen opens. If the bytes
        // are not a valid image, decodeByteArray returns null and the header shows no picture.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second press, with the drawer shut, leaves the
        // screen.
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
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item acts as a logout: it clears the "myprefs" preferences, opens HomePage
        // and finishes this screen. commit writes the cleared preferences before the new screen
        // starts.
        if (id == R.id.action_settings) {

            SharedPreferences settings = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear().commit();
            Intent backA = new Intent(this,HomePage.class);
            startActivity(backA);
            this.finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();



        // Finishing returns to whichever screen launched this one.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each branch passes the same six extras under the same keys onCreate reads, so the
            // next screen can read them the same way.
            Intent fp = new Intent(this, StudentProfile.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.leaves) {
            Intent fp = new Intent(this, LeavApplicationActivity.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.remarks) {
            Intent fp = new Intent(this, StudentRemarks.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.feedback) {
            Intent fp = new Intent(this, ContactUsActivity.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.principal) {
            Intent fp = new Intent(this, PrincipalChat.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.classteacher) {
            Intent fp = new Intent(this, ClassTeacherChat.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        }else if (id == R.id.housedetail) {
            Intent fp = new Intent(this, HouseDetails.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        } else if (id == R.id.sos) {
            Intent fp = new Intent(this, CdetailFromApi.class);
            fp.putExtra("compid",compid);
            fp.putExtra("clss",clss);
            fp.putExtra("sess",sess);
            fp.putExtra("name",names);
            fp.putExtra("rolls",rolls);
            fp.putExtra("pics",photo);
            startActivity(fp);
        }else if (id == R.id.logout) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear().commit();
            Intent backA = new Intent(this,HomePage.class);
            startActivity(backA);
            this.finish();
            return true;

        }

        // Every other id, including unmatched ones, closes the drawer; returning true marks the
        // item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds one POST request from the notices URL, the reply type, both listeners and the form
     * parameters, then adds it to the shared request queue. The parameters hide the fields of the
     * same names but carry the same values.
     */
    private void fetchClassNotes(final String clss, final String sess) {
        ApiDataPoster<ClassNotificationModel>
                request = new ApiDataPoster<>(ApiUrl.cnn, ClassNotificationModel.class,

                new Response.Listener<ClassNotificationModel>() {
                    @Override
                    public void onResponse(ClassNotificationModel response) {

                        // Because the test uses &&, the "No Data Found" path runs when both the
                        // OK code is not "200" and the status is not "Success", or when the reply
                        // holds no notes array. Either value matching is enough to build the list.
                        if ((!"200".equals(response.getOK()) && !"Success".equals(response.getStatus())) || response.getStudenclassnote() == null) {
                            // hide leaves the dialog object alive; onDestroy dismisses it later.
                            progress.hide();
                            Toast.makeText(ClassNotification.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        } else {

                            // getStudenclassnote is non-null here, because the null case took the
                            // branch above.
                            Studenclassnote[] cnote = response.getStudenclassnote();
                            for (int i = 0; i < cnote.length; i++) {
                                // Each note is copied into notes, which is created once in
                                // onCreate and only appended to, so notes holds exactly the notes
                                // of the single request made there.
                                notes.add(new Studenclassnote(cnote[i].getTeacherid(), cnote[i].getMONTH_ID(), cnote[i].getCONTENT(), cnote[i].getFILE_NAME(), cnote[i].getDATE1(), cnote[i].getH_TITLE()));

                            }
                            // A fresh list is made per good reply; populateMonths adds to the list
                            // it is given and returns that same list.
                            months = new ArrayList<>();
                            months = populateMonths(months);
                            // The adapter takes the month groups directly, so each group's
                            // position in months is its index in the list view.
                            adapter = new ClassNotificationAdapters(ClassNotification.this, months);
                            elvMyListView.setAdapter(adapter);
                            // Groups run April to March; open the current month's group.
                            if (mon_id == 4) {
                                // Group index is (mon_id + 8) % 12, because groups start at April;
                                // for example, April 4 gives 0, December 12 gives 8 and March 3
                                // gives 11. Changing the group order in populateMonths
                                // breaks this mapping.
                                elvMyListView.expandGroup(0);
                            } else if (mon_id == 5) {
                                elvMyListView.expandGroup(1);
                            } else if (mon_id == 6) {
                                elvMyListView.expandGroup(2);
                            } else if (mon_id == 7) {
                                elvMyListView.expandGroup(3);
                            } else if (mon_id == 8) {
                                elvMyListView.expandGroup(4);
                            } else if (mon_id == 9) {
                                elvMyListView.expandGroup(5);
                            } else if (mon_id == 10) {
                                elvMyListView.expandGroup(6);
                            } else if (mon_id == 11) {
                                elvMyListView.expandGroup(7);
                            } else if (mon_id == 12) {
                                elvMyListView.expandGroup(8);
                            } else if (mon_id == 1) {
                                elvMyListView.expandGroup(9);
                            } else if (mon_id == 2) {
                                elvMyListView.expandGroup(10);
                            } else if (mon_id == 3) {
                                elvMyListView.expandGroup(11);
                            }
                            // The spinner is hidden only after the list and the expanded group are
                            // in place.
                            progress.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error, the list keeps no adapter and the toast shows the
                // error's text form.
                progress.hide();
                Toast.makeText(ClassNotification.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss,sess));

        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Sends the class under "class_n" and the section under "section_n"; either value is null when
     * the extras were missing.
     */
    private HashMap<String, String> getEventParms(String clss,String sess) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("class_n", clss);
        parms.put("section_n", sess);
        return parms;
    }

    private ArrayList<CNoticeMonths> populateMonths(ArrayList<CNoticeMonths> months) {

        // One variable is reused for each group; every group is a new object before it is added.
        CNoticeMonths month = null;

        // Groups are added April through March, and that order must match the expandGroup indexes
        // in the response handler. Each group scans all of notes, so the work is twelve times the
        // note count.
        month = new CNoticeMonths("April", "4", null);
        ArrayList<Studenclassnote> aprilNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            // Matching is exact string equality. A note whose month id is not exactly "1" to "12",
            // such as "04", lands in no group and is not shown. Every note needs a non-null month
            // id here.
            if (notes.get(j).getMONTH_ID().equals("4")) {
                // Each match is copied into a new Studenclassnote, so the group lists hold their
                // own objects, apart from the notes list.
                aprilNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        // A month with no notes still gets an empty list, so it still shows as a group.
        month.setNotices(aprilNotes);
        months.add(month);


        // May is group 1; each block below repeats the same scan for its own month id.
        month = new CNoticeMonths("May", "5", null);
        ArrayList<Studenclassnote> mayNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("5")) {
                mayNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(mayNotes);
        months.add(month);


        month = new CNoticeMonths("June", "6", null);
        ArrayList<Studenclassnote> juneNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("6")) {
                juneNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(juneNotes);
        months.add(month);

        // July is group 3, matching expandGroup(3) for mon_id 7.
        month = new CNoticeMonths("July", "7", null);
        ArrayList<Studenclassnote> julyNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("7")) {
                julyNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(julyNotes);
        months.add(month);

        month = new CNoticeMonths("August", "8", null);
        ArrayList<Studenclassnote> augustNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("8")) {
                augustNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(augustNotes);
        months.add(month);

        // September is group 5, matching expandGroup(5) for mon_id 9.
        month = new CNoticeMonths("September", "9", null);
        ArrayList<Studenclassnote> septemberNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("9")) {
                septemberNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(septemberNotes);
        months.add(month);

        month = new CNoticeMonths("October", "10", null);
        ArrayList<Studenclassnote> octoberNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("10")) {
                octoberNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(octoberNotes);
        months.add(month);

        // November is group 7, matching expandGroup(7) for mon_id 11.
        month = new CNoticeMonths("November", "11", null);
        ArrayList<Studenclassnote> novemberNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("11")) {
                novemberNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(novemberNotes);
        months.add(month);

        month = new CNoticeMonths("December", "12", null);
        ArrayList<Studenclassnote> decemberNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("12")) {
                decemberNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(decemberNotes);
        months.add(month);

        // January follows December as group 9, because the groups run from April to March rather
        // than in calendar order.
        month = new CNoticeMonths("January", "1", null);
        ArrayList<Studenclassnote> januaryNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("1")) {
                januaryNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(januaryNotes);
        months.add(month);


        month = new CNoticeMonths("Feburary", "2", null);
        ArrayList<Studenclassnote> februaryNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("2")) {
                februaryNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(februaryNotes);
        months.add(month);


        // March closes the list as group 11, the highest index the response handler expands.
        month = new CNoticeMonths("March", "3", null);
        ArrayList<Studenclassnote> marchNotes = new ArrayList<>();
        for (int j = 0; j < notes.size(); j++) {
            if (notes.get(j).getMONTH_ID().equals("3")) {
                marchNotes.add(new Studenclassnote(notes.get(j).getTeacherid(), notes.get(j).getMONTH_ID(), notes.get(j).getCONTENT(), notes.get(j).getFILE_NAME(), notes.get(j).getDATE1(),notes.get(j).getH_TITLE()));
            }
        }
        month.setNotices(marchNotes);
        months.add(month);



        // Returns the same list it was given, now with twelve more groups. It is called once per
        // good reply, each time with a new empty list.
        return months;
    }

    @Override
    protected void onDestroy() {
        // Dismissing the spinner here removes it even when the request never answered.
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
