/*
 * Shows a screen with two tabs, one for posting a doubt and one for reading answers, plus a
 * navigation drawer that leads to the student's other screens. onCreate copies the launch extras
 * into static fields, builds the tabs, then fills the drawer header with the name, the
 * class-session text and a photo decoded from Base64. Each drawer item apart from home and logout
 * passes the same six extras to the next screen. Both logout paths clear the shared preferences
 * file and return to HomePage.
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
import com.obdavex.stxaviers.fragments.AskDoubt;
import com.obdavex.stxaviers.fragments.DoubtList;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentpage.Totalchile;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    TextView pcls,stdname;
    ImageView ppics;
    ProgressDialog progress;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static, so every instance of this screen shares these values and other classes can read
     * them. A launch without extras keeps whatever an earlier launch stored, and the fields start
     * as null if none ever did.
     */
    public static String compid,clss,sess,names,rolls,photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the static fields keep their earlier values. With extras present,
        // a missing key sets its field to null.
        if (bundle != null) {
            compid = bundle.getString("compid");
            clss = bundle.getString("clss");
            sess = bundle.getString("sess");
            names = bundle.getString("name");
            rolls = bundle.getString("rolls");
            photo = bundle.getString("pics");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter goes on the pager before setupWithViewPager, so the tabs find both pages and
        // their titles when they are built.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);
        pcls=(TextView)headerView.findViewById(R.id.pcls);
        stdname=(TextView)headerView.findViewById(R.id.stdname);
        stdname.setText(names);
        // With clss "X" and sess "Y" the header reads "X-Y". A null field is shown as the text
        // null, because string concatenation turns null into that word.
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)headerView.findViewById(R.id.profile);
        // The header picture comes from the static Totalchile.pics string, not from the pics extra
        // held in photo. It is Base64-decoded into bytes for BitmapFactory, which returns null for
        // bytes that are not an image, and that leaves the ImageView empty.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);
        // The toggle ties the toolbar's home button to the drawer, and syncState sets the icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen once the drawer is already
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
        // Handle action bar item clicks here; the settings item logs out.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Logout: commit writes synchronously, so "myprefs" is already empty when HomePage
            // starts. finish() then removes this screen from the back stack.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
            Intent intent = new Intent(ContactUsActivity.this, HomePage.class);
            startActivity(intent);
            ContactUsActivity.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home finishes this screen, returning to whatever started it, rather than starting a new
        // screen.
        if (id == R.id.home) {
            finish();
        } else if (id == R.id.profile) {
            // Every destination gets the same six extras under the keys that onCreate reads here,
            // so the identity passes along the chain unchanged.
            Intent intent = new Intent(ContactUsActivity.this, StudentProfile.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.leaves) {
            Intent intent = new Intent(ContactUsActivity.this, LeavApplicationActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.remarks) {
            Intent intent = new Intent(ContactUsActivity.this, StudentRemarks.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.feedback) {
            // Feedback starts a fresh instance of this same class on top of the current one,
            // carrying the same extras.
            Intent intent = new Intent(ContactUsActivity.this, ContactUsActivity.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        } else if (id == R.id.principal) {
            Intent intent = new Intent(ContactUsActivity.this, PrincipalChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.classteacher) {
            Intent intent = new Intent(ContactUsActivity.this, ClassTeacherChat.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }  else if (id == R.id.housedetail) {
            Intent intent = new Intent(ContactUsActivity.this, HouseDetails.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }else if (id == R.id.sos) {
            Intent intent = new Intent(ContactUsActivity.this, CdetailFromApi.class);
            intent.putExtra("compid",compid);
            intent.putExtra("clss",clss);
            intent.putExtra("sess",sess);
            intent.putExtra("name",names);
            intent.putExtra("rolls",rolls);
            intent.putExtra("pics",photo);
            startActivity(intent);
        }else if (id == R.id.logout) {
            // Logout works like the settings action: commit clears the file synchronously before
            // HomePage starts. Returning early skips closing the drawer, because this screen is
            // finishing anyway.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
            Intent intent = new Intent(ContactUsActivity.this, HomePage.class);
            startActivity(intent);
            ContactUsActivity.this.finish();
            return true;
        }

        // Every branch except logout reaches this point, so the drawer closes after each
        // navigation, including after home has already called finish.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Tabs follow insertion order: position 0 is AskDoubt and position 1 is DoubtList, each with
     * the title passed alongside it.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AskDoubt(), "Post Your Doubt");
        adapter.addFragment(new DoubtList(), "Get Your Answer");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, so the fragment and the title at one index belong together.
     * addFragment is the only method that adds to them, which keeps both lists the same size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so the index stays in range. The
            // fragment instances are created once in setupViewPager and handed back as they are.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list alone; getPageTitle relies on the title list
            // having the same size.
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
