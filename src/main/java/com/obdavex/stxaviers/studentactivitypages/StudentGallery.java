/*
 * Shows the student's photo albums from the server as a grid, and opens a detail screen for the
 * album that is tapped. onCreate reads six identity extras, shows a spinner, queues the album
 * request and then builds the navigation drawer, whose header shows the student name, class and
 * picture. The request runs while onCreate continues. Its callback fills the shared data list,
 * attaches a new adapter over that list and hides the spinner. The same list backs the grid's
 * click handler, so both must keep the same order. Drawer entries forward the six extras to other
 * student screens, and logout clears the saved preferences.
 */
package com.obdavex.stxaviers.studentactivitypages;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.StudentGalleryGrid;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.imagegallerydetail.ImageDetailGallery;
import com.obdavex.stxaviers.models.Photoalbum;
import com.obdavex.stxaviers.models.StudentGaleeryModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudentGallery extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    GridView grids;
    List<Photoalbum> data;
    StudentGalleryGrid adapter;
    ProgressDialog progress;
    /**
     * Only compid, clss, sess, names, rolls and photo are set here, from the launch extras; the
     * drawer passes them on under the same keys.
     */
    String compid, clss, sess, names, rolls, photo, auto, schoolcode, gcat, limg;
    TextView pcls, stdname;
    ImageView ppics;
    public static String autos, sclcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without extras every identity field stays null, so the header text below reads
        // "null-null" and each drawer entry forwards nulls.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");
        }

        // The spinner is shown before the request is queued so it covers the whole wait. Being
        // cancelable, the back key can dismiss it, but the request keeps running.
        progress = new ProgressDialog(StudentGallery.this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        grids = (GridView) findViewById(R.id.grids);
        // The list must exist before fetchAlbums, because the response listener appends to it and
        // the click handler reads from it.
        data = new ArrayList<>();

        // This returns as soon as the request is queued, so the grid stays empty until the
        // response listener sets its adapter.
        fetchAlbums();

        // Cell n shows data.get(n) because the adapter is built over this same list, so the
        // position picks the matching album. Only that album's id is sent on, under the key "pos".
        grids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intet = new Intent(StudentGallery.this, ImageDetailGallery.class);
                intet.putExtra("pos", data.get(position).getALU_ID());
                startActivity(intet);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own colours instead of a single tint.
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
        pcls = (TextView) header.findViewById(R.id.pcls);
        stdname = (TextView) header.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "VII" and sess "B" give the header text "VII-B".
        pcls.setText(clss + "-" + sess);
        ppics = (ImageView) header.findViewById(R.id.profile);

        // The header picture is decoded from the static Totalchile.pics string, not from the
        // "pics" extra: Base64 text becomes bytes, then a bitmap. If the bytes are not an image,
        // decodeByteArray returns null and the header picture is left empty.
        byte[] decodeString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
        ppics.setImageBitmap(decodedByte);
        // The toggle links the drawer to the toolbar button. syncState runs after the listener is
        // added so the icon matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first; the screen only closes when the drawer is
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
        // The settings item clears the saved login and returns to the home page.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // clear() removes every key in "myprefs", and commit() writes synchronously before the
            // home page is started. finish() removes this screen so back does not return to it.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            startActivity(new Intent(StudentGallery.this, HomePage.class));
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
        // Home only finishes this screen, which returns to whichever screen started it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each screen entry builds an intent with the same six extras under the same keys, so
            // the target screen gets the identity this one received.
            Intent inte = new Intent(StudentGallery.this, StudentProfile.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.leaves) {
            Intent inte = new Intent(StudentGallery.this, LeavApplicationActivity.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.remarks) {
            Intent inte = new Intent(StudentGallery.this, StudentRemarks.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.feedback) {
            Intent inte = new Intent(StudentGallery.this, ContactUsActivity.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.principal) {
            Intent inte = new Intent(StudentGallery.this, PrincipalChat.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.classteacher) {
            Intent inte = new Intent(StudentGallery.this, ClassTeacherChat.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.housedetail) {
            Intent inte = new Intent(StudentGallery.this, HouseDetails.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.sos) {
            Intent inte = new Intent(StudentGallery.this, CdetailFromApi.class);
            inte.putExtra("compid", compid);
            inte.putExtra("clss", clss);
            inte.putExtra("sess", sess);
            inte.putExtra("name", names);
            inte.putExtra("rolls", rolls);
            inte.putExtra("pics", photo);
            startActivity(inte);
        } else if (id == R.id.logout) {
            // Logout returns early and skips closing the drawer below, since the screen is
            // finishing anyway.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            startActivity(new Intent(StudentGallery.this, HomePage.class));
            finish();
            return true;
        }

        // Reached after home, after every screen entry and for any id not matched above.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private void fetchAlbums() {
        // Posts to ApiUrl.albumimg with an empty parameter map and the model class for the reply.
        // Success and error both arrive through the listeners below. The request only runs once it
        // is added to the shared queue at the end.
        ApiDataPoster<StudentGaleeryModel> request = new ApiDataPoster<>(
                ApiUrl.albumimg,
                StudentGaleeryModel.class,
                new Response.Listener<StudentGaleeryModel>() {
                    @Override
                    public void onResponse(StudentGaleeryModel response) {
                        // The reply is accepted if either field matches. Putting the constant
                        // first makes a null field compare false instead of throwing.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Photoalbum[] albums = response.getPhotoalbum();
                            // Each album is copied into a new Photoalbum holding its detail, id,
                            // picture, name and date. An empty array gives an empty grid with no
                            // toast. Because data is never cleared, a second call would append
                            // duplicates; it is only called once, from onCreate.
                            for (int i = 0;i<albums.length;i++)
                                data.add(new Photoalbum(albums[i].getADETAIL(),
                                        albums[i].getALU_ID(),albums[i].getAPICS(),
                                        albums[i].getANAME(),albums[i].getADATE()));
                            // A new adapter is built over the shared list, so the grid and the
                            // click handler see the same entries.
                            adapter = new StudentGalleryGrid(StudentGallery.this, data);
                            grids.setAdapter(adapter);
                            // hide() keeps the dialog object, which onDestroy later dismisses.
                            progress.hide();
                        } else {
                            progress.hide();
                            Toast.makeText(StudentGallery.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                // The toast shows the error's string form, so the user sees the Volley exception
                // text.
                Toast.makeText(StudentGallery.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst());
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParmst() {
        // Returns a new, empty map on each call, so the album request sends no parameters.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
