/*
 * Fetches the student of the week for the class and section from the launch extras and shows the
 * first record returned: name, comp id, details, a round profile picture and a zoomable activity
 * picture. onCreate finds the views, shows a spinner and queues the request before it builds the
 * navigation drawer. The response arrives later, fills the data list and writes its first entry
 * into the views, so those views must already be found when the request is sent. The drawer header
 * decodes its picture from the static Totalchile.pics string. Drawer entries forward the six
 * identity extras to other student screens.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.StdOfWeekModel;
import com.obdavex.stxaviers.models.Stuofweek;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

public class StudentOfTheWeek extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ProgressDialog progress;
    /**
     * These are filled from the launch extras. clss and sess are also the class and section sent
     * with the request.
     */
    String compid, clss, sess, names, rolls, photo;
    TextView pcls, stdname, namest, clsec, detail;
    CircleImageView profilepic;
    ImageView ppics, dimg;
    /**
     * Holds every record the server returns, but only index 0 is shown.
     */
    ArrayList<Stuofweek> data;
    /**
     * Kept as a field so the zoom support attached to dimg stays with the activity.
     */
    PhotoViewAttacher pAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_of_the_week);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");
        }

        // Views are found before the request is queued, because the response listener writes into
        // them.
        profilepic = (CircleImageView) findViewById(R.id.profilepic);
        dimg = (ImageView) findViewById(R.id.dimg);
        detail = (TextView) findViewById(R.id.detail);
        clsec = (TextView) findViewById(R.id.clsec);
        namest = (TextView) findViewById(R.id.namest);

        data = new ArrayList<>();
        progress = new ProgressDialog(StudentOfTheWeek.this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The arguments are the fields just read from the extras. If there were no extras, both
        // are null and are still put into the request parameters.
        fetchStudentOfTheWeek(clss, sess);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
        pcls = (TextView) header.findViewById(R.id.pcls);
        stdname = (TextView) header.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss+"-"+sess);
        ppics = (ImageView) header.findViewById(R.id.profile);

        // The header picture always comes from Totalchile.pics, even when the server later sends a
        // picture for the featured student.
        byte[] decodeString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
        ppics.setImageBitmap(decodedByte);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the screen when the drawer is shut.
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
            // Every key in "myprefs" is cleared synchronously by commit(), then the home page
            // opens and this screen finishes.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            startActivity(new Intent(StudentOfTheWeek.this, HomePage.class));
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
        // Home just finishes this screen, returning to the screen that started it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Each screen entry passes the same six extras under the same keys as the ones this
            // screen was started with.
            Intent inte = new Intent(StudentOfTheWeek.this, StudentProfile.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.leaves) {
            Intent inte = new Intent(StudentOfTheWeek.this, LeavApplicationActivity.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.remarks) {
            Intent inte = new Intent(StudentOfTheWeek.this, StudentRemarks.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.feedback) {
            Intent inte = new Intent(StudentOfTheWeek.this, ContactUsActivity.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.principal) {
            Intent inte = new Intent(StudentOfTheWeek.this, PrincipalChat.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.classteacher) {
            Intent inte = new Intent(StudentOfTheWeek.this, ClassTeacherChat.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.housedetail) {
            Intent inte = new Intent(StudentOfTheWeek.this, HouseDetails.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.sos) {
            Intent inte = new Intent(StudentOfTheWeek.this, CdetailFromApi.class);
            inte.putExtra("compid",compid);
            inte.putExtra("clss",clss);
            inte.putExtra("sess",sess);
            inte.putExtra("name",names);
            inte.putExtra("rolls",rolls);
            inte.putExtra("pics",photo);
            startActivity(inte);
        } else if (id == R.id.logout) {
            // Logout returns straight away, so the drawer-closing code below is skipped.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();
            startActivity(new Intent(StudentOfTheWeek.this, HomePage.class));
            finish();
            return true;
        }

        // Runs after home, every screen entry and any id not handled above.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void fetchStudentOfTheWeek(String clss, String sess) {
        // Posts to ApiUrl.stuofwe with class_n and section_n. Replies are handled by the listeners
        // below once the request is added to the shared queue.
        ApiDataPoster<StdOfWeekModel> request = new ApiDataPoster<>(
                ApiUrl.stuofwe,
                StdOfWeekModel.class,
                new Response.Listener<StdOfWeekModel>() {
                    @Override
                    public void onResponse(StdOfWeekModel response) {
                        // Either field can accept the reply. Putting the constant first makes a
                        // null field count as failure instead of throwing.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Stuofweek[] students = response.getStuofweek();
                            // Each record is copied with its name, photo, detail, comp id and
                            // activity-image name. data is not cleared first, which holds only
                            // because this runs once, from onCreate.
                            for (int i = 0;i<students.length;i++){
                                data.add(new Stuofweek(students[i].getSname(),students[i].getPhoto(),students[i].getDetail(),
                                        students[i].getComp_id(),students[i].getActimg()));
                            }
                            // Only the first record is displayed. An accepted reply with no
                            // records falls to the toast branch below.
                            if (data.size()>0) {
                                // Calling equals on the name requires it to be non-null. An empty
                                // name shows just the label, "Name : ", while a value is appended
                                // after the label.
                                if (data.get(0).getSname().equals("")) {
                                    namest.setText("Name : ");
                                }else{
                                    namest.setText("Name : "+data.get(0).getSname());
                                }
                                // For example, a comp id of "42" shows "Comp Id : 42", and an
                                // empty one shows "Comp Id : " alone.
                                if (data.get(0).getComp_id().equals("")) {
                                    clsec.setText("Comp Id : ");
                                }else{
                                    clsec.setText("Comp Id : "+data.get(0).getComp_id());
                                }
                                if (data.get(0).getDetail().equals("")) {
                                    detail.setText("");
                                }else{
                                    detail.setText(data.get(0).getDetail());
                                }
                                // With no photo in the record, the profile picture falls back to
                                // the same Totalchile.pics string as the drawer header. Otherwise
                                // the record's Base64 photo is decoded the same way.
                                if (data.get(0).getPhoto() == null) {
                                    byte[] decodeString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                                    profilepic.setImageBitmap(decodedByte);
                                } else {
                                    byte[] decodeString = Base64.decode(data.get(0).getPhoto().getBytes(), Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                                    profilepic.setImageBitmap(decodedByte);
                                }
                                // The activity picture's address is the base URL plus "sow/" plus
                                // the record's file name. For example, "a.jpg" becomes ApiUrl.url
                                // + "sow/a.jpg".
                                if (data.get(0).getActimg() != null) {
                                    String imgur = ApiUrl.url+"sow/"+data.get(0).getActimg();
                                    // Glide loads the picture off the main thread. thumbnail(0.5f)
                                    // first shows a half-size copy, override sets a 500 by 700
                                    // target size, crossFade blends the images in, and ALL caches
                                    // both the source and the resized result on disk.
                                    Glide
                                            .with(StudentOfTheWeek.this)
                                            .load(ApiUrl.url+"sow/"+data.get(0).getActimg())
                                            .thumbnail(0.5f)
                                            .override(500, 700)
                                            .crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(dimg);
                                    // PhotoViewAttacher adds pinch zoom to dimg, and update()
                                    // recomputes its matrix from the drawable the view holds right
                                    // now.
                                    pAttacher = new PhotoViewAttacher(dimg);
                                    pAttacher.update();
                                }else{
                                    progress.hide();
                                }
                                // The spinner is hidden once the text and profile picture are set;
                                // the activity picture may still be loading in Glide.
                                progress.hide();
                            } else {
                                // This branch is for a reply that was accepted but held no
                                // records.
                                progress.hide();
                                Toast.makeText(StudentOfTheWeek.this, "No Data Foound", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progress.hide();
                            Toast.makeText(StudentOfTheWeek.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the spinner is hidden and the error's string form
                // is shown in a toast.
                progress.hide();
                Toast.makeText(StudentOfTheWeek.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss, sess));
        ApplicationApi.getRequestQueue().add(request);
    }


    private HashMap<String, String> getEventParms(String clss, String sess) {
        // The server reads the class from "class_n" and the sess value from "section_n". A null
        // argument is stored as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("class_n", clss);
        params.put("section_n", sess);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
