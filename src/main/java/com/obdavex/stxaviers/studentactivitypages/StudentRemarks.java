/*
 * Shows a student's remarks, fetched from the server, as a list inside a screen with a navigation
 * drawer. onCreate copies six intent extras into fields, shows a spinner and queues a request that
 * sends compid as comp_id. The response callback fills the shared data list, reverses it, binds it
 * to the ListView through RemarksAdapter and hides the spinner. Tapping a row opens a popup with
 * that remark's subject and text. Drawer items open sibling screens and hand them the same six
 * extras, while logout clears the "myprefs" preferences and returns to HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.RemarksAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.RemarkList;
import com.obdavex.stxaviers.models.Studentremark;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StudentRemarks extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ListView   remarks;
    /**
     * The six values read from the launching intent. Each stays null when the intent carries no
     * extras, and every drawer branch forwards them unchanged.
     */
    String compid,clss,sess,names,rolls,photo;
    ProgressDialog progress;
    /**
     * Filled only by the success callback. The adapter and the row click listener both read this
     * same list, so list position i always matches data.get(i).
     */
    ArrayList<Studentremark> data;
    TextView pcls,stdname;
     ImageView ppics;

    RemarksAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_remarks);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Without an extras bundle, compid is sent as a null comp_id, and string concatenation
        // makes the header show "null-null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid=extras.getString("compid");
            clss=extras.getString("clss");
            sess=extras.getString("sess");
            names=extras.getString("name");
            rolls=extras.getString("rolls");
            photo=extras.getString("pics");

        }
        progress=new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // A cancelable spinner can be dismissed with Back while the request keeps running, and the
        // callbacks still call hide on it later.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        remarks=(ListView)findViewById(R.id.remarks);
        // Created before the request is queued, so the callback always has a list to append to.
        data=new ArrayList<Studentremark>();
        // The compid argument here is the field value just read from the extras.
        fetchRemarks(compid);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        // Header view 0 of the drawer holds the student's name, class-section label and photo.
        View hView =  navigationView.getHeaderView(0);
        pcls= (TextView) hView.findViewById(R.id.pcls);
        stdname= (TextView) hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "5" and sess "A" display as "5-A".
        pcls.setText(clss+"-"+sess);
        ppics= (ImageView)hView.findViewById(R.id.profile);
        // The photo is decoded from the static Totalchile.pics string, not from the photo extra.
        // Base64.decode throws IllegalArgumentException on text that is not Base64, and
        // decodeByteArray returns null for bytes that are not an image, which leaves the view
        // blank.
        byte[] decodeString = Base64.decode(Totalchile.pics.getBytes(),
                Base64.DEFAULT);
        Bitmap decodebitmap = BitmapFactory.decodeByteArray(decodeString, 0,
                decodeString.length);
        ppics.setImageBitmap(decodebitmap);
        // Links the toolbar's drawer icon to the drawer, and syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only a second press leaves the screen.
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
            // The settings item logs the user out
            getApplicationContext()
                    .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
                    .edit().clear().commit();
            Intent intent=new Intent(StudentRemarks.this,HomePage.class);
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
        // Finishes this screen and returns to whatever launched it, without starting a new
        // activity.
        if (id == R.id.home) {
            this.finish();
        } else if (id == R.id.profile) {
            // Each branch below starts its target with the same six extras, so every screen reads
            // them the same way this one does.
            Intent i=new Intent(StudentRemarks.this,StudentProfile.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.leaves) {
            Intent i=new Intent(StudentRemarks.this,LeavApplicationActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.remarks) {
            // Starts a fresh copy of this screen on top of the current one, which runs onCreate
            // and fetches the remarks again while this instance stays on the back stack.
            Intent i=new Intent(StudentRemarks.this,StudentRemarks.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.feedback) {
            Intent i=new Intent(StudentRemarks.this,ContactUsActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.principal) {
            Intent i=new Intent(StudentRemarks.this,PrincipalChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);

        } else if (id == R.id.classteacher) {
            Intent i=new Intent(StudentRemarks.this,ClassTeacherChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {
            Intent i=new Intent(StudentRemarks.this,HouseDetails.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.sos) {
            Intent i=new Intent(StudentRemarks.this,CdetailFromApi.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.logout) {
            // commit writes synchronously, so the preferences are already empty when HomePage
            // starts.
            getApplicationContext()
                    .getSharedPreferences("myprefs", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit();

            Intent intent=new Intent(StudentRemarks.this,HomePage.class);
            startActivity(intent);
            finish();
            // Returns early without closing the drawer, because the activity is finishing.
            return true;

        }

        // Reached by every item except logout, home included. Returning true marks the item as
        // handled and shows it as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds an ApiDataPoster for ApiUrl.remarkss that parses the reply into a RemarkList, passes
     * the success and error callbacks and the getEventParms map, and adds it to the shared request
     * queue. The parameter shadows the compid field.
     */
    private void fetchRemarks(final String compid) {
        ApiDataPoster<RemarkList> request=new ApiDataPoster<RemarkList>(ApiUrl.remarkss,RemarkList.class, new Response.Listener<RemarkList>() {
            @Override
            public void onResponse(RemarkList response) {
                // Treated as success when either OK is "200" or status is "Success". Calling
                // equals on the literal stays null-safe when either field is absent.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())){
                    Studentremark[] studentRemarks=response.getStudentremark();
                    for (int i = 0; i < studentRemarks.length; i++) {
                        // Copies only four fields into new objects: subject name, staff id, T1 and
                        // DATE1.
                        data.add(new Studentremark(studentRemarks[i].getSUBJECT_NAME(),studentRemarks[i].getSTAFF_ID(),
                                studentRemarks[i].getT1(),studentRemarks[i].getDATE1()));
                    }
                    // Reverses the whole list, so the server order A, B, C is shown as C, B, A.
                    Collections.reverse(data);
                    // The adapter is built only after the list is complete and reversed, so it
                    // never shows a partial list.
                    adapter = new RemarksAdapter(StudentRemarks.this, data);
                    remarks.setAdapter(adapter);
                    progress.hide();
                    // The click listener is attached only on success, so an empty or failed fetch
                    // leaves the rows with no tap action.
                    remarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Shows the tapped row's subject as the popup title and its T1 text as
                            // the body.
                            ShowPopups(data.get(i).getSUBJECT_NAME(),data.get(i).getT1());
                        }
                    });

                }else {
                    // Any other status leaves the list empty and shows a toast.
                    progress.hide();
                    Toast.makeText(StudentRemarks.this,"No Data Found!",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf prints the VolleyError's toString, which is its class name plus
                // message.
                progress.hide();
                Toast.makeText(StudentRemarks.this, String.valueOf(error),
                        Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds a single-entry map, with comp_id as the only key.
     */
    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> parms = new HashMap<String, String>();

        parms.put("comp_id", compid);
        return parms;
    }
    /**
     * Inflates the remarkpopup layout, fills its sub and content TextViews and shows it in a
     * dialog. Any exception is printed and swallowed, so a failed popup leaves the screen
     * unchanged.
     */
    private void ShowPopups(String sub, String con) {
        try {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(StudentRemarks.this);
            View layoutOne = inflater.inflate(R.layout.remarkpopup, null);
            // The dialog is created from the builder first, and the view is then attached straight
            // to the dialog with zero spacing on all four sides.
            AlertDialog dialog = builder.create();
            // Keeps the soft keyboard hidden while the popup is open.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setView(layoutOne, 0, 0, 0, 0);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // getAttributes returns the window's own layout params, so setting gravity here
            // centers the dialog when it is shown.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            TextView subj=(TextView)layoutOne.findViewById(R.id.sub);
            TextView content=(TextView)layoutOne.findViewById(R.id.content);
            subj.setText(sub);
            content.setText(con);
            builder.setView(layoutOne);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
