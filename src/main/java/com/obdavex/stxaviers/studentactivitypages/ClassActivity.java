/*
 * Shows one class's activities in a list, under a navigation drawer that passes the student's
 * details on to other screens. onCreate reads the student extras, shows a blocking spinner and
 * starts fetchClassActivities. That request's Volley callback copies each returned activity into
 * the data list, reverses it, hands it to ClassActivityAdapter and then hides the spinner. The
 * drawer forwards the same six extras, unchanged, to each screen entry in
 * onNavigationItemSelected. Logout clears the "myprefs" preferences before returning to HomePage.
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
import com.obdavex.stxaviers.adapter.ClassActivityAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.ClassActivityModels;
import com.obdavex.stxaviers.models.Classactiv;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ClassActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    String compid;
    /**
     * Holds copies of the fetched activities in display order; it is created before the request is
     * queued, because the response callback appends to it.
     */
    ArrayList<Classactiv> data;
    ListView lv;
    ProgressDialog progress;
    /**
     * clss and sess also filter the fetch and label the drawer header; names is displayed, while
     * rolls, compid and photo are only forwarded through the drawer.
     */
    String clss,sess,names,rolls,photo;
    TextView pcls, stdname;
    ImageView ppics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Extras are optional: without them every student field stays null, so the request sends a
        // null class and section and the header reads "null-null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid=extras.getString("compid");
            clss=extras.getString("clss");
            sess=extras.getString("sess");
            names=extras.getString("name");
            rolls=extras.getString("rolls");

            photo=extras.getString("pics");
        }

        lv =(ListView)findViewById(R.id.lvs);

        // Not cancelable, so back cannot dismiss the spinner; it stays until one of the request
        // callbacks hides it.
        progress=new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        data = new ArrayList<>();
        // The request runs asynchronously and its callbacks arrive on the main thread after
        // onCreate returns, so the drawer setup below is always finished before the list is
        // filled.
        fetchClassActivities();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        View hView =  navigationView.getHeaderView(0);
        pcls=(TextView)hView.findViewById(R.id.pcls);
        stdname=(TextView)hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "5" and sess "A" give the label "5-A".
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)hView.findViewById(R.id.profile);
        // The header photo is decoded from Totalchile.pics, not from the "pics" extra, which is
        // only forwarded; if the bytes are not an image, decodeByteArray returns null and the view
        // is left empty.
        byte[]  decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(bitmap);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // The toggle must be registered as a drawer listener so the toolbar icon follows later
        // swipes; syncState matches the icon to the drawer's current state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second press leaves the screen.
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
            // Clears every key in "myprefs" with commit, which writes synchronously, so HomePage
            // starts after the stored preferences are gone; finish removes this screen from the
            // back stack.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(ClassActivity.this,HomePage.class));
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

        // Home simply finishes this screen, returning to whichever activity launched it.
        if (id == R.id.home) {
           finish();



        } else if (id == R.id.profile) {
            // Each screen entry forwards the same six extras under the same keys this screen read,
            // so the target receives the same student details.
            Intent intent = new Intent(ClassActivity.this, StudentProfile.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(ClassActivity.this, LeavApplicationActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.remarks) {
            Intent intent = new Intent(ClassActivity.this, StudentRemarks.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        } else  if (id == R.id.feedback) {
            Intent intent = new Intent(ClassActivity.this, ContactUsActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }
        else if (id == R.id.principal) {
            Intent intent = new Intent(ClassActivity.this, PrincipalChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }
        else if(id == R.id.classteacher){
            Intent intent = new Intent(ClassActivity.this, ClassTeacherChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }
        else if (id == R.id.housedetail){
            Intent intent = new Intent(ClassActivity.this, HouseDetails.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }
        else if(id==R.id.sos){
            Intent intent = new Intent(ClassActivity.this, CdetailFromApi.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);

            intent.putExtra("pics",photo);
            startActivity(intent);
        }
        else if (id == R.id.logout) {
            // Logout repeats the settings action and returns early, skipping the drawer close
            // because the screen is finishing.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(ClassActivity.this,HomePage.class));
            finish();
            return true;
        }


        // Reached by every item except logout, including home after finish has been called.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void fetchClassActivities() {
        ApiDataPoster request = new ApiDataPoster<>(ApiUrl.clact, ClassActivityModels.class,
                new com.android.volley.Response.Listener<ClassActivityModels>() {
                    @Override
                    public void onResponse(ClassActivityModels response) {
                        // The literal goes first so a null OK or status gives false instead of
                        // throwing; a match on either field is enough.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                            Classactiv[] activities =  response.getClassactiv();

                            // Each element is copied into a new Classactiv with its fields passed
                            // in exactly this order, so reordering the arguments changes which
                            // value lands in each constructor slot.
                            for (int i = 0; i < activities.length; i++) {
                                data.add(new Classactiv(activities[i].getAIMG4(), activities[i].getAIMG2(), activities[i].getAIMG3(),activities[i].getAIMG1(),activities[i].getACT_NAME(),
                                        activities[i].getDETAIL(),activities[i].getADATE()));


                            }

                            // newest activities first
                              Collections.reverse(data);
                            // The adapter is built only once the whole list is copied and
                            // reversed, so the ListView never shows a partly filled list.
                            ClassActivityAdapter classActivityAdapter =new ClassActivityAdapter(ClassActivity.this,data);
                            lv.setAdapter(classActivityAdapter);
                            progress.hide();
                        } else {
                            // A reply that is neither "200" nor "Success" only hides the spinner:
                            // no toast appears and the list stays empty.
                            progress.hide();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.hide();
                // Shows the error's string form briefly; the list stays empty.
                Toast.makeText(ClassActivity .this, String.valueOf(volleyError), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmss());
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds the POST fields: the class under "class_n" and the section under "section_n", both
     * taken directly from the extras.
     */
    private HashMap<String, String> getEventParmss() {
        HashMap<String, String> parmsss = new HashMap<>();
        parmsss.put("class_n", clss);
        parmsss.put("section_n", sess);
        return parmsss;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
