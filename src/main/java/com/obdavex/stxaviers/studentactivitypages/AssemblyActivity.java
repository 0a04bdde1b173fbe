/*
 * Hosts the assembly screen: a tab strip above a ViewPager whose only page is the Assembly
 * fragment, inside the same navigation drawer used by the other student screens. onCreate reads
 * the student's details from the launching intent, builds the pager in setupViewPager, links the
 * tabs to it and fills the drawer header. The drawer forwards those details to the other student
 * screens. The options menu and the logout item both clear the saved preferences and return to
 * HomePage. ViewPagerAdapter keeps the fragments and their tab titles in two parallel lists filled
 * through addFragment.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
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

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.fragments.Assembly;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

public class AssemblyActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {
    TextView stdname,pcls;
    ImageView ppics;
    /**
     * rollnum holds the "rolls" extra and is sent back out under that same key. Each field stays
     * null when the intent has no extras.
     */
    String compid,sess,clss,names,photo,rollnum;
    ProgressDialog progress;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assembly);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess=extras.getString("sess");
            names = extras.getString("name");
            rollnum = extras.getString("rolls");
            photo=extras.getString("pics");
        }
        // The pager gets its adapter before the tabs are linked to it. TabLayout then builds its
        // tabs from the adapter's page titles, which here gives one tab labelled "Assembly".
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);

        View headerView = navigationView.getHeaderView(0);

        pcls=headerView.findViewById(R.id.pcls);
        stdname=headerView.findViewById(R.id.stdname);
        stdname.setText(names);
        pcls.setText(clss+"-"+sess);

        ppics=headerView.findViewById(R.id.profile);


        // As on the other student screens, the header picture comes from the Base64 text in
        // Totalchile.pics rather than the pics extra. Bytes that do not decode to an image give a
        // null bitmap and a blank view.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        ppics.setImageBitmap(decodedByte);



        // syncState makes the toolbar's menu icon match the drawer's state once the toggle is
        // registered as a drawer listener.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);



    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Preferences are cleared and committed synchronously before HomePage starts. finish
            // then removes this screen from the back stack.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear().commit();
            Intent ik=new Intent(AssemblyActivity.this, HomePage.class);
            startActivity(ik);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home finishes this activity, returning to the screen that opened it.
        if (id == R.id.home) {

            finish();

        } else if (id == R.id.profile) {

            // Each destination receives the same six extras under the keys this screen reads, so
            // its header shows the same student.
            Intent in = new Intent(AssemblyActivity.this, StudentProfile.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.leaves) {

            Intent in = new Intent(AssemblyActivity.this, LeavApplicationActivity.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.remarks) {
            Intent in = new Intent(AssemblyActivity.this, StudentRemarks.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);
            startActivity(in);


        } else if (id == R.id.feedback) {


            Intent in = new Intent(AssemblyActivity.this, ContactUsActivity.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);
            startActivity(in);

        } else if (id == R.id.principal) {

            Intent in = new Intent(AssemblyActivity.this, PrincipalChat.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);
            startActivity(in);


        }
        else if (id == R.id.classteacher) {

            Intent in = new Intent(AssemblyActivity.this, ClassTeacherChat.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);

            startActivity(in);


        }
        else if (id == R.id.housedetail){

            Intent in = new Intent(AssemblyActivity.this, HouseDetails.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);

            startActivity(in);
        }

        else if (id == R.id.sos){

            Intent in = new Intent(AssemblyActivity.this, CdetailFromApi.class);
            in.putExtra("compid", compid);
            in.putExtra("clss", clss);
            in.putExtra("sess", sess);
            in.putExtra("name", names);
            in.putExtra("rolls", rollnum);
            in.putExtra("pics", photo);

            startActivity(in);
        }   else if (id == R.id.logout) {
            // Logout returns before the drawer is closed, because the activity is finishing.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear().commit();
            Intent ik=new Intent(AssemblyActivity.this, HomePage.class);
            startActivity(ik);
            finish();

            return true;

        }

        // All non-logout items end here. The drawer closes, and returning true marks the tapped
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);



        return true;
    }
    /**
     * The fragment and its title are added before setAdapter, so the pager sees a count of one
     * when it first asks the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Assembly(), "Assembly");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds the pages in insertion order. Position n is the n-th fragment added, and its tab title
     * is the n-th title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists run in parallel: index i of each belongs to the same page. addFragment is
         * the only method that grows them, and it always grows both, so their sizes stay equal.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the FragmentManager. After the activity is recreated, the manager's restored
            // instance is shown instead of this one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list alone, which matches the title list because
            // addFragment fills both together.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout reads this to label each tab. A position past the end throws, but the
            // pager only asks for positions below getCount.
            return mFragmentTitleList.get(position);
        }
    }
}
