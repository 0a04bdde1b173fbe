/*
 * Shows a screen with two swipeable tabs, a complain form and a complain list, under a toolbar
 * with a navigation drawer. onCreate copies student details from the launching intent's extras
 * into public static fields, fills the drawer header from them, and decodes the header photo from
 * Base64 text held in Totalchile.pics. Most drawer items start another activity and forward the
 * same six extras under the same keys. Logout and the settings menu item both clear the "myprefs"
 * preferences and return to HomePage. Because the fields are static, values from an earlier launch
 * stay in place when a later launch carries no extras.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.obdavex.stxaviers.fragments.ClassTeacherComplainForm;
import com.obdavex.stxaviers.fragments.ClassTeacherMessegeList;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the drawer's item listener so that taps on drawer items arrive at
 * onNavigationItemSelected on this same instance.
 */
public class ClassTeacherChat extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static, so every instance shares one copy; these values are what onNavigationItemSelected
     * forwards to the next screen.
     */
    public static String compid, clss, sess, names, rolls, photo;
    TextView stdname;
    TextView pcls;
    ProgressDialog progress;
    ImageView ppics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_teacher_chat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // With no extras the fields are left untouched, so they keep earlier values, or stay null
        // on a first launch.
        Bundle b = getIntent().getExtras();
        if (b != null) {

            // The extra keys do not all match the field names: "name" fills names and "pics" fills
            // photo.
            compid = b.getString("compid");
            clss = b.getString("clss");
            sess = b.getString("sess");
            names = b.getString("name");
            rolls = b.getString("rolls");
            photo = b.getString("pics");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set before setupWithViewPager so that the tabs are built from the
        // adapter's page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon's own colours instead of a single tint.
        navigationView.setItemIconTintList(null);
        // Index 0 is the first header view of the drawer, which holds the name, class and photo
        // views.
        View hView = navigationView.getHeaderView(0);
        pcls = (TextView) hView.findViewById(R.id.pcls);
        stdname = (TextView) hView.findViewById(R.id.stdname);
        stdname.setText(names);
        // Joins class and session with a dash; for example clss "5" and sess "B" give "5-B", and a
        // missing extra prints as "null".
        pcls.setText(clss + "-" + sess);
        ppics = (ImageView) hView.findViewById(R.id.profile);

        // The header photo is read from Totalchile.pics, not from the "pics" extra saved in photo.
        String ImgRes = Totalchile.pics;
        // If the bytes do not form an image, decodeByteArray returns null and the view shows no
        // bitmap.
        byte[] imageBytes = Base64.decode(ImgRes.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second press with the drawer closed leaves the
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item logs out. It wipes every entry in "myprefs", using commit so the
            // write finishes before HomePage starts. It then finishes this activity so Back cannot
            // return to it.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
            startActivity(new Intent(ClassTeacherChat.this,HomePage.class));
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            // Home simply finishes this activity, showing whatever activity is below it on the
            // back stack.
            finish();
        } else if (id == R.id.profile) {
            // Each navigation branch builds an intent with the same six extras, so the target
            // screen can read the student details under the same keys.
            Intent intent = new Intent(ClassTeacherChat.this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(ClassTeacherChat.this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.remarks) {
            Intent intent = new Intent(ClassTeacherChat.this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.feedback) {
            Intent intent = new Intent(ClassTeacherChat.this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.principal) {
            Intent intent = new Intent(ClassTeacherChat.this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.classteacher) {
            // Starts another instance of this same activity on top of the current one, with the
            // same extras.
            Intent intent = new Intent(ClassTeacherChat.this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.housedetail) {
            Intent intent = new Intent(ClassTeacherChat.this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.sos) {
            Intent intent = new Intent(ClassTeacherChat.this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        } else if (id == R.id.logout) {
            {
                // Same logout steps as the settings item. It returns early, so the drawer-close
                // code below is skipped because this activity is finishing anyway.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                startActivity(new Intent(ClassTeacherChat.this,HomePage.class));
                finish();

                return true;
            }
        }

        // Every branch except logout reaches this point, so the drawer is closed after the item is
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fragments are added in display order: position 0 is the complain form and position 1 is
        // the complain list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ClassTeacherComplainForm(), "Complain Form");
        adapter.addFragment(new ClassTeacherMessegeList(), "Complain List");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, where index i of the title list labels the fragment at index i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment for a position yet. It then
            // returns the instance that was added at that index.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the fragment list size, so with the two pages added above it is 2.
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so their indices stay aligned. setupViewPager calls it
         * before the adapter is attached.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title stored at the same index as the page's fragment, which TabLayout
            // shows as the tab label.
            return mFragmentTitleList.get(position);
        }
    }
}
