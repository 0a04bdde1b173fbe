/*
 * Shows a fixed table of marks for one student in a vertical list, inside the same navigation
 * drawer used by the other student screens. onCreate reads six student values from the launching
 * intent into instance fields, fills the list from getResults, and sets up the drawer header and
 * toggle. Drawer destinations are started with those six values as extras. Logout, from the drawer
 * or the settings menu, clears the "myprefs" preferences and returns to HomePage. The marks come
 * from hard-coded rows, not from the intent or any stored data.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.ResultAdapters;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.ResultModels;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ProgressDialog progress;
    /**
     * Instance fields, so unlike the static ones in PrincipalChat each screen keeps its own copy;
     * they stay null when the intent has no extras.
     */
    String rolls, names, clss, sess, compid, photo;
    TextView pcls, stdname;
    ImageView ppics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            compid = b.getString("compid");
            clss = b.getString("clss");
            sess = b.getString("sess");
            names = b.getString("name");
            rolls = b.getString("rolls");
            photo = b.getString("pics");
        }


        RecyclerView recyclerViewDeliveryProductList = (RecyclerView) findViewById(R.id.recyclerViewDeliveryProductList);
        // getResults runs once here. The adapter receives that list, and nothing in this class
        // refreshes it afterwards.
        ResultAdapters adapter = new ResultAdapters(getResults());
        // A LinearLayoutManager built with only a context lays the rows out vertically, one per
        // result entry.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerViewDeliveryProductList.setLayoutManager(layoutManager);
        recyclerViewDeliveryProductList.setAdapter(adapter);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View headerview = navigationView.getHeaderView(0);
        pcls = (TextView) headerview.findViewById(R.id.pcls);
        stdname = (TextView) headerview.findViewById(R.id.stdname);
        // setText(null) shows an empty name when the "name" extra is missing.
        stdname.setText(names);
        // Class "X" and session "Y" show as "X-Y"; if either extra is missing, the text "null"
        // appears in its place.
        pcls.setText(clss + "-" + sess);

        ppics = (ImageView) headerview.findViewById(R.id.profile);
        // The picture is decoded from the static Totalchile.pics, not from the photo field read
        // above. Malformed Base64 throws IllegalArgumentException, and bytes that aren't an image
        // give a null bitmap, which clears the view.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(bitmap);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match whether the drawer is currently open.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press; only a closed drawer lets the screen finish.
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


        // The settings item logs out: commit clears the preferences synchronously, then HomePage
        // starts and this screen finishes.
        if (id == R.id.action_settings) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            preferences.edit().clear().commit();
            Intent i = new Intent(ResultActivity.this, HomePage.class);
            startActivity(i);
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

        // Home finishes this screen and returns to whatever started it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            Intent intent = new Intent(ResultActivity.this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(ResultActivity.this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.remarks) {
            Intent intent = new Intent(ResultActivity.this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.feedback) {
            Intent intent = new Intent(ResultActivity.this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.principal) {
            // Opens PrincipalChat, which copies these same six extras into its static fields.
            Intent intent = new Intent(ResultActivity.this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.classteacher) {
            Intent intent = new Intent(ResultActivity.this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.housedetail) {
            Intent intent = new Intent(ResultActivity.this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.sos) {
            Intent intent = new Intent(ResultActivity.this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if(id==R.id.logout){
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            preferences.edit().clear().commit();
            Intent i = new Intent(ResultActivity.this, HomePage.class);
            startActivity(i);
            finish();
            // Returns before the drawer-closing step below, since the screen is already finishing.
            return true;
        }

        // Reached by every branch except logout; returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds six rows in display order: four subjects, then a totals row and a rank row. Each call
     * passes seven strings, with the second and the last two left empty.
     */
    private List<ResultModels> getResults() {
        List<ResultModels> results = new ArrayList<>();
        results.add(new ResultModels("Hindi", "", "30/100", "41/100","35/100"
                ,"", ""));

        results.add(new ResultModels("English", "", "31/100", "42/100","36/100"
                ,"", ""));
                results.add(new ResultModels("Math", "", "32/100", "43/100","37/100"
                ,"", ""));
                results.add(new ResultModels("Science", "", "33/100", "44/100","38/100"
                ,"", ""));
                // The totals are typed in, not summed. For example, 30+31+32+33 = 126 and
                // 35+36+37+38 = 146, each out of 4×100 = 400. Changing a subject row means editing
                // this row by hand.
                results.add(new ResultModels("Total", "", "126/400", "170/400","146/400"
                ,"", ""));
                // Rank values are plain text, here Roman numerals, and are shown exactly as
                // written.
                results.add(new ResultModels("Rank", "", "I", "II","II"
                ,"", ""));

        return results;


    }

}
