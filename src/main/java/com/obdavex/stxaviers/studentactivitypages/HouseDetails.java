/*
 * Shows a list of house records fetched from the server for a logged-in student, inside a screen
 * with a navigation drawer whose header shows the student's name, class and photo. onCreate reads
 * six student extras, shows a spinner, starts the fetch and builds the drawer. The Volley
 * listeners later fill the ListView and hide the spinner on either outcome. Drawer items open
 * sibling screens and pass the same six extras on, so each screen can rebuild this header. Logout
 * and the settings action wipe the myprefs preferences and return to HomePage.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.HousedetailAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.Housedetail;
import com.obdavex.stxaviers.models.HousedetailModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseDetails extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    TextView stdname,pcls;
    ImageView ppics;
    /**
     * Student values from the launching intent, kept so every drawer destination receives the same
     * six extras; photo is only forwarded, since the header image here comes from Totalchile.pics.
     */
    String names,rolls,compid,clss,sess,photo;
    ProgressDialog progress;
    /**
     * Rows for the adapter, created once in onCreate before the fetch, so the response listener
     * always has a list to append to.
     */
    ArrayList<Housedetail> data;
    ListView lvs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With no extras the six strings stay null; stdname then shows nothing, the class line
        // reads "null-null", and nulls are forwarded to the next screen.
        Bundle b=getIntent().getExtras();
        if (b!= null)
        {
            compid=b.getString("compid");
            clss=b.getString("clss");
            sess=b.getString("sess");
            names=b.getString("name");
            rolls=b.getString("rolls");
            photo=b.getString("pics");

        }
        // The spinner is shown before the request is queued so that either Volley listener can
        // hide it; being cancelable, the user can dismiss it with back while the fetch keeps
        // running.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        lvs=(ListView)findViewById(R.id.lvs);
        data=new ArrayList<Housedetail>();
        // lvs and data must already be assigned because the callbacks use both; the request is
        // asynchronous, so onCreate goes on to build the drawer before any response arrives.
        fetchHouseDetails();
 DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View hview =  navigationView.getHeaderView(0);
        pcls = (TextView) hview.findViewById(R.id.pcls);
        stdname = (TextView) hview.findViewById(R.id.stdname);
        stdname.setText(names);
        // Joins class and session with a hyphen, e.g. "7" and "B" give "7-B".
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)hview.findViewById(R.id.profile);
        // The header photo is decoded from the Base64 text in Totalchile.pics; decodeByteArray
        // returns null for bytes that are not an image, which leaves the ImageView empty.
        byte[] decode = Base64.decode(Totalchile.pics.getBytes(),Base64.DEFAULT);
        Bitmap bmp=BitmapFactory.decodeByteArray(decode,0,decode.length);
        ppics.setImageBitmap(bmp);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with whether the drawer is currently open or
        // closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings acts as logout: commit writes the cleared myprefs synchronously before
            // HomePage starts, and finish drops this screen from the back stack.
            SharedPreferences settings = getApplicationContext().getSharedPreferences("myprefs",Context.MODE_PRIVATE);
            settings.edit().clear().commit();
            startActivity(new Intent(HouseDetails.this,HomePage.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each destination gets the same six extras so it can rebuild the drawer header. Every branch
     * except logout falls through to close the drawer, including home, which also finishes this
     * screen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            Intent i= new Intent(HouseDetails.this,StudentProfile.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.leaves) {
            Intent i= new Intent(HouseDetails.this,LeavApplicationActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.remarks) {
            Intent i= new Intent(HouseDetails.this,StudentRemarks.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.feedback) {
            Intent i= new Intent(HouseDetails.this,ContactUsActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.principal) {
            Intent i= new Intent(HouseDetails.this,PrincipalChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.classteacher) {
            Intent i= new Intent(HouseDetails.this,ClassTeacherChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {
            // Choosing house details here starts a fresh HouseDetails on top of this one, which
            // fetches the list again.
            Intent i= new Intent(HouseDetails.this,HouseDetails.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }

        else if (id == R.id.sos) {
            Intent i= new Intent(HouseDetails.this,CdetailFromApi.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }

        else if (id == R.id.logout) {
            SharedPreferences settings = getApplicationContext().getSharedPreferences("myprefs",Context.MODE_PRIVATE);
            settings.edit().clear().commit();
            startActivity(new Intent(HouseDetails.this,HomePage.class));
            finish();
            // Returns early and skips closing the drawer, since this screen is finishing.
            return true;

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void fetchHouseDetails() {
        // Queues one request to ApiUrl.housedetail, parsed into HousedetailModel, with the map
        // from getEventParmss; Volley delivers both listeners on the main thread, so they can
        // touch views directly.
        final ApiDataPoster<HousedetailModel> request = new ApiDataPoster<HousedetailModel>(ApiUrl.housedetail, HousedetailModel.class,
                new Response.Listener<HousedetailModel>() {
                    @Override
                    public void onResponse(HousedetailModel response) {
                        // Either marker counts as success: OK equal to "200" or status equal to
                        // "Success". Any other reply only hides the spinner, leaving the list
                        // empty with no message.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Housedetail[] houses = response.getHousedetail();
                            for (int i = 0; i < houses.length; i++) {
                                // Each server record is copied field by field into a new
                                // Housedetail, so the getter order here must match the
                                // constructor's parameter order.
                                data.add(new Housedetail(houses[i].getJR_CAP_CLASS(),houses[i].getSR_VICE_CAP(),houses[i].getJR_VICE_CLASS(),
                                        houses[i].getHOUSE_NAME(),houses[i].getSR_INCHARGE1(),houses[i].getSR_INCHARGE2(),
                                        houses[i].getSR_HOUSE_CAP(),houses[i].getSR_VICE_CLASS(),houses[i].getENTRY_NO(),
                                        houses[i].getJR_INCHARGE1(),houses[i].getJR_INCHARGE2(),houses[i].getJR_HOUSE_CAP(),
                                        houses[i].getSR_CAP_CLASS(),houses[i].getJR_VICE_CAP()));

                            }
                            // The adapter is built once, after all rows are added; an empty houses
                            // array gives an empty list.
                            HousedetailAdapter adapter=new HousedetailAdapter(HouseDetails.this,data);
                            lvs.setAdapter(adapter);
                            progress.hide();
                        } else {
                            progress.hide();

                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or parse failure the spinner is hidden and the
                        // VolleyError's string form is shown as a short toast.
                        progress.hide();
                        Toast.makeText(HouseDetails.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                },
                getEventParmss()
        );
        ApplicationApi.getRequestQueue().add(request);
    }
    private HashMap<String, String> getEventParmss() {
        // Returns a new empty map on each call, so the request carries no form parameters.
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
