/*
 * Shows a two-tab screen, with a complaint form and a complaint list, inside a navigation drawer
 * whose header shows the student's name, class and photo. onCreate copies six student values from
 * the launching intent into static fields, then builds the tabbed pager and the drawer. Every
 * drawer destination except home and logout is started with those same six values as extras, so
 * the student context travels from screen to screen. Logout, from either the drawer or the
 * settings menu, wipes the "myprefs" preferences and returns to HomePage. Back presses close an
 * open drawer before leaving the screen.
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
import com.obdavex.stxaviers.fragments.PrincipalComplainForm;
import com.obdavex.stxaviers.fragments.PrincipalMessegeList;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

public class PrincipalChat extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
      private TabLayout tabLayout;
    private ViewPager viewPager;
    ProgressDialog progress;
    /**
     * Static, so the values outlive this instance and are shared by every PrincipalChat: when a
     * launch carries no extras, the values left by an earlier instance are kept and forwarded by
     * the drawer.
     */
    public static String rolls,names,clss,sess,compid,photo;
    TextView pcls,stdname;
    ImageView ppics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_chat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getExtras() is null when the intent carried no extras, and getString returns null for
        // any absent key; the drawer later forwards those nulls as they are.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            compid = b.getString("compid");
            clss = b.getString("clss");
            sess = b.getString("sess");
            names = b.getString("name");
            rolls = b.getString("rolls");
            photo = b.getString("pics");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be attached before setupWithViewPager, which builds one tab per page
        // from the adapter's getPageTitle.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        View headerview = navigationView.getHeaderView(0);
        pcls = (TextView) headerview.findViewById(R.id.pcls);
        stdname = (TextView) headerview.findViewById(R.id.stdname);
        stdname.setText(names);
        // Joins class and session with a hyphen, so "X" and "Y" give "X-Y"; a missing extra
        // appears as the text "null".
        pcls.setText(clss + "-" + sess);

        ppics = (ImageView) headerview.findViewById(R.id.profile);
        // The photo comes from the static Totalchile.pics, not from the "pics" extra held in
        // photo. Base64.decode throws IllegalArgumentException on malformed input, and
        // decodeByteArray returns null for bytes it can't read as an image, which clears the view.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(bitmap);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer to animate the toolbar's drawer icon; syncState makes
        // the icon match the drawer's current open or closed state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press, so the screen only closes when the drawer is
        // already shut.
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


        // The settings item acts as a logout. commit writes the cleared preferences synchronously
        // before HomePage starts and this screen finishes.
        if (id == R.id.action_settings) {

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            preferences.edit().clear().commit();
            Intent i = new Intent(PrincipalChat.this, HomePage.class);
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

        // Home just finishes this screen, returning to whatever started it.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            Intent intent = new Intent(PrincipalChat.this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(PrincipalChat.this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }  else if (id == R.id.remarks) {
            Intent intent = new Intent(PrincipalChat.this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.feedback) {
            Intent intent = new Intent(PrincipalChat.this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.principal) {
            // Starts a fresh PrincipalChat on top of this one rather than reusing it; its onCreate
            // rewrites the static fields from the same values.
            Intent intent = new Intent(PrincipalChat.this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.classteacher) {
            Intent intent = new Intent(PrincipalChat.this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.housedetail) {
            Intent intent = new Intent(PrincipalChat.this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.sos) {
            Intent intent = new Intent(PrincipalChat.this, CdetailFromApi.class);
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
            Intent i = new Intent(PrincipalChat.this, HomePage.class);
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

    private void setupViewPager(ViewPager viewPager) {
        // Page order follows addFragment order: position 0 is the form and position 1 the list,
        // and the tab titles follow the same order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PrincipalComplainForm(), "Complain Form");
        adapter.addFragment(new PrincipalMessegeList(), "Complain List");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two index-aligned lists, one of fragments and one of titles. addFragment appends to
     * both, so position n always maps to the nth fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager doesn't already hold
            // the fragment for that position; an out-of-range position throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone. It matches the title list only
            // because addFragment is the sole way entries are added.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
