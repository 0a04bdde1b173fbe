/*
 * Hosts a two-tab pager, titled Leave Application and Leave List, inside the same drawer layout
 * used by the other student screens. onCreate reads six student extras and copies five of them
 * into static fields. It then builds the pager, ties the tabs to it and fills the drawer header
 * from those extras and Totalchile.pics. Drawer items open sibling screens with the same extras,
 * and logout or the settings action clears the myprefs preferences and returns to HomePage.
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
import com.obdavex.stxaviers.fragments.ApprovalList;
import com.obdavex.stxaviers.fragments.LeaveApplication;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

public class LeavApplicationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    TextView stdname,pcls;
    ImageView ppics;
    /**
     * Static copies of the student values, shared by every instance of this class; each onCreate
     * overwrites them, so they hold the values of the most recently created instance.
     */
    public static String cls,cid,ses,nam,rol,studentInfo;
    String names,rolls,compid,clss,sess,photo;
    ProgressDialog progress;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leav_application);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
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
        // Filled before setupViewPager creates the fragments, so the static values are in place
        // before those fragments exist; with no extras, all five are reset to null.
        cls=clss;cid=compid;ses=sess;nam=names;rol=rolls;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Setting the adapter first means setupWithViewPager finds both pages and builds one tab
        // for each from getPageTitle.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View hview =  navigationView.getHeaderView(0);
        pcls = (TextView) hview.findViewById(R.id.pcls);
        stdname = (TextView) hview.findViewById(R.id.stdname);
        stdname.setText(names);
        // Class and session joined by a hyphen, e.g. "7" and "B" give "7-B"; null extras give
        // "null-null".
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)hview.findViewById(R.id.profile);
        // Header image comes from the Base64 text in Totalchile.pics; bytes that are not an image
        // decode to null and leave the view empty.
        byte[] decode = Base64.decode(Totalchile.pics.getBytes(),Base64.DEFAULT);
        Bitmap bmp=BitmapFactory.decodeByteArray(decode,0,decode.length);
        ppics.setImageBitmap(bmp);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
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
            // HomePage starts, and finish removes this screen.
            SharedPreferences settings = getApplicationContext().getSharedPreferences("myprefs",Context.MODE_PRIVATE);
            settings.edit().clear().commit();
            startActivity(new Intent(LeavApplicationActivity.this,HomePage.class));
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
            Intent i= new Intent(LeavApplicationActivity.this,StudentProfile.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.leaves) {
            // Starts a fresh copy of this screen on top, which rebuilds the pager and rewrites the
            // static fields with the same values.
            Intent i= new Intent(LeavApplicationActivity.this,LeavApplicationActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.remarks) {
            Intent i= new Intent(LeavApplicationActivity.this,StudentRemarks.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        } else if (id == R.id.feedback) {
            Intent i= new Intent(LeavApplicationActivity.this,ContactUsActivity.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.principal) {
            Intent i= new Intent(LeavApplicationActivity.this,PrincipalChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.classteacher) {
            Intent i= new Intent(LeavApplicationActivity.this,ClassTeacherChat.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }
        else if (id == R.id.housedetail) {
            Intent i= new Intent(LeavApplicationActivity.this,HouseDetails.class);
            i.putExtra("compid",compid);
            i.putExtra("clss",clss);
            i.putExtra("sess",sess);
            i.putExtra("name",names);
            i.putExtra("rolls",rolls);
            i.putExtra("pics",photo);
            startActivity(i);
        }

        else if (id == R.id.sos) {
            Intent i= new Intent(LeavApplicationActivity.this,CdetailFromApi.class);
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
            startActivity(new Intent(LeavApplicationActivity.this,HomePage.class));
            finish();
            // Returns early and skips closing the drawer, since this screen is finishing.
            return true;

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Page order follows the addFragment calls: position 0 is the Leave Application tab and
     * position 1 the Leave List tab. Both fragments are created here and handed to the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LeaveApplication(), "Leave Application");
        adapter.addFragment(new ApprovalList(), "Leave List");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two parallel lists, where index i of each describes the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; FragmentPagerAdapter asks for a position only when
            // the fragment manager has none for it yet. A position outside 0 to getCount()-1
            // throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            // The page count is the number of addFragment calls, two here.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // Both lists are appended together so their indexes stay aligned.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab label, e.g. position 1 gives "Leave List".
            return mFragmentTitleList.get(position);
        }
    }


}
