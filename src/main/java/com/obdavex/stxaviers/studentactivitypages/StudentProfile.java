/*
 * Shows one student's profile screen. onCreate reads the student's details from the launching
 * Intent's extras and hands comp_id to fetchProfile, which queues a Volley POST with getEventParms
 * as the body. It then shows a spinner and fills the navigation drawer header. When the reply
 * arrives, the first profile in it fills the text views and the circular photo, and every listener
 * path hides the spinner. The drawer and action bar items either open other student screens with
 * the same extras or log out. Logging out clears the "myprefs" preferences and returns to
 * HomePage.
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
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.Studentpro;
import com.obdavex.stxaviers.models.Stuprofile;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/*
 * Shows the profile details of a student, fetched by the student's comp_id.
 */
public class StudentProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
/**
 * Profile text views that fetchProfile's listener fills from the first returned profile.
 * tvProHouse receives the address field and tvhouse receives the house field.
 */
TextView tvProName, compidst,tvDob,tvFatherMobile,tvhouse,tvProAdmn, tvProClass, tvProRollNo, tvProFather,tvProMother,tvProHouse;
    /**
     * Values copied from the launching Intent and forwarded unchanged as extras by each drawer
     * item. They stay null when the Intent carries no extras.
     */
    String compid, clss, sess, names, rolls, photo;
    /**
     * Grows by one entry per profile in each successful reply and is never cleared, so index 0
     * always holds the first profile ever received.
     */
    ArrayList<Stuprofile> data;
 /**
  * Created in onCreate and used by every response listener and by onDestroy, so it must be
  * assigned before any of them runs.
  */
 ProgressDialog progress;

    CircleImageView profilepic;
    /**
     * Header views of the navigation drawer, found through getHeaderView(0) rather than the
     * activity layout.
     */
    TextView pcls, stdname;
    ImageView ppics;
    ImageView test;

    /**
     * Ordering matters: the request is queued before the dialog exists, but Volley delivers
     * responses on the main thread, so no listener can run until onCreate has returned and
     * progress is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Without extras, compid stays null, getEventParms posts a null comp_id, and the header
        // shows "null-null" because Java string concatenation turns null into "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            compid = bundle.getString("compid");
            clss = bundle.getString("clss");
            sess = bundle.getString("sess");
            names = bundle.getString("name");

            photo = bundle.getString("pics");
        }

        tvProName = (TextView) findViewById(R.id.tvProName);
        compidst = (TextView) findViewById(R.id.compidst);
        tvProClass = (TextView) findViewById(R.id.tvProClass);
        tvProAdmn = (TextView) findViewById(R.id.tvProAdmn);
        tvProRollNo = (TextView) findViewById(R.id.tvProRollNo);
        tvProFather = (TextView) findViewById(R.id.tvProFather);
        tvProMother = (TextView) findViewById(R.id.tvProMother);
        tvProHouse= (TextView) findViewById(R.id.tvProHouse);
        tvDob = (TextView) findViewById(R.id.tvDob);
        tvFatherMobile= (TextView) findViewById(R.id.tvFatherMobile);
        tvhouse=(TextView)findViewById(R.id.tvhouse);
        profilepic = (CircleImageView) findViewById(R.id.profilepic);
        // The list must exist before the request is sent, since the success listener appends to
        // it.
        data = new ArrayList<>();


        /*
       Fetch the profile details for this comp_id
         */

        fetchProfile(compid);
        // The response listeners hide this dialog, so it is built right after the request is
        // queued, inside the same onCreate call. The dialog is cancelable, so the user can dismiss
        // it before the data arrives.
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);//Remove the default set color to the Icons, So we can get original color of Icons
        View header = navigationView.getHeaderView(0);
        pcls = (TextView) header.findViewById(R.id.pcls);
        stdname = (TextView) header.findViewById(R.id.stdname);
        stdname.setText(names);
        // For example, clss "VII" and sess "2019" give the header text "VII-2019".
        pcls.setText(clss + "-" + sess);
        ppics = (ImageView) header.findViewById(R.id.profile);
        // The header picture comes from the static Totalchile.pics string, not from the "pics"
        // extra. It is treated as Base64 image data, and BitmapFactory returns null for bytes it
        // cannot read, which leaves the ImageView empty.
        byte[] decodedString = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        ppics.setImageBitmap(decodedByte);
        // The toggle links the toolbar's hamburger icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer item taps arrive in onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Back first closes an open drawer. Only a second press, with the drawer shut, leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Returning true makes the menu visible; its settings item is handled by
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.student_dash_board, menu);
        return true;
    }

    /**
     * The settings item acts as a logout, doing the same work as the drawer's logout item. All
     * other ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // commit writes synchronously, so the preferences are already empty when HomePage
            // starts.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent hp = new Intent(StudentProfile.this, HomePage.class);
            startActivity(hp);
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each navigation branch except home and logout starts a new screen carrying the same six
     * extras: compid, clss, sess, name, rolls and pics. Those screens stay on top of this one,
     * which is not finished.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Finishing returns to whatever screen launched this one.
        if (id == R.id.home) {
            finish();

        } else if (id == R.id.profile) {
            // Starts a fresh copy of this activity on top of the current one, which then sends its
            // own profile request.
            Intent sp = new Intent(StudentProfile.this, StudentProfile.class);
            sp.putExtra("compid", compid);
            sp.putExtra("clss", clss);
            sp.putExtra("sess", sess);
            sp.putExtra("name", names);
            sp.putExtra("rolls", rolls);
            sp.putExtra("pics", photo);
            startActivity(sp);

        } else if (id == R.id.leaves) {
            Intent lp = new Intent(StudentProfile.this, LeavApplicationActivity.class);
            lp.putExtra("compid", compid);
            lp.putExtra("clss", clss);
            lp.putExtra("sess", sess);
            lp.putExtra("name", names);
            lp.putExtra("rolls", rolls);
            lp.putExtra("pics", photo);
            startActivity(lp);
        } else if (id == R.id.remarks) {
            Intent rp = new Intent(StudentProfile.this, StudentRemarks.class);
            rp.putExtra("compid", compid);
            rp.putExtra("clss", clss);
            rp.putExtra("sess", sess);
            rp.putExtra("name", names);
            rp.putExtra("rolls", rolls);
            rp.putExtra("pics", photo);
            startActivity(rp);
        } else if (id == R.id.feedback) {
            Intent fp = new Intent(StudentProfile.this, ContactUsActivity.class);
            fp.putExtra("compid", compid);
            fp.putExtra("clss", clss);
            fp.putExtra("sess", sess);
            fp.putExtra("name", names);
            fp.putExtra("rolls", rolls);
            fp.putExtra("pics", photo);
            startActivity(fp);
        }else if (id == R.id.principal) {
            Intent fp = new Intent(StudentProfile.this, PrincipalChat.class);
            fp.putExtra("compid", compid);
            fp.putExtra("clss", clss);
            fp.putExtra("sess", sess);
            fp.putExtra("name", names);
            fp.putExtra("rolls", rolls);
            fp.putExtra("pics", photo);
            startActivity(fp);
        }else if (id == R.id.classteacher) {
            Intent fp = new Intent(StudentProfile.this, ClassTeacherChat.class);
            fp.putExtra("compid", compid);
            fp.putExtra("clss", clss);
            fp.putExtra("sess", sess);
            fp.putExtra("name", names);
            fp.putExtra("rolls", rolls);
            fp.putExtra("pics", photo);
            startActivity(fp);
        }else if (id == R.id.housedetail) {
            Intent fp = new Intent(StudentProfile.this, HouseDetails.class);
            fp.putExtra("compid", compid);
            fp.putExtra("clss", clss);
            fp.putExtra("sess", sess);
            fp.putExtra("name", names);
            fp.putExtra("rolls", rolls);
            fp.putExtra("pics", photo);
            startActivity(fp);
        } else if (id == R.id.sos) {
            Intent cc = new Intent(StudentProfile.this, CdetailFromApi.class);
            cc.putExtra("compid", compid);
            cc.putExtra("clss", clss);
            cc.putExtra("sess", sess);
            cc.putExtra("name", names);
            cc.putExtra("rolls", rolls);
            cc.putExtra("pics", photo);
            startActivity(cc);
        }
        else if (id == R.id.logout) {
            // This branch returns before the closeDrawer call below, because the activity is
            // finishing anyway.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent hp = new Intent(StudentProfile.this, HomePage.class);
            startActivity(hp);
            finish();

            return true;
        }


        // Reached by every item except logout, including ids that match no branch, so the drawer
        // always closes after a tap.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /*
            function to convert a hex string to bytes
             */
    public static byte[] hexStringToByteArray(String s) {
        // Reads the string two characters at a time as hex digits, so it expects an even length;
        // an odd length makes charAt(i + 1) throw. For example, "1F" gives (1 << 4) + 15 = 31 as a
        // single byte.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Fetches the profile of a student and shows it on the screen
     *
     * @param compid The comp_id of the student whose profile is to be fetched
     */
    private void fetchProfile(String compid) {
        // Posts to ApiUrl.studentprofile and maps the reply into Studentpro. Exactly one of the
        // two listeners runs for the request, and each ends by hiding the spinner.
        ApiDataPoster<Studentpro> apiDataPoster = new ApiDataPoster<>(ApiUrl.studentprofile, Studentpro.class,
                new Response.Listener<Studentpro>() {
                    @Override
                    public void onResponse(Studentpro response) {
                        // Either check is enough. A 200 code with any status, or a "Success"
                        // status with any code, counts as a good response if it holds a profile.
                        if (("200".equals(response.getOK()) || "Success".equals(response.getStatus())) && response.getStuprofile().length > 0) {
                            // Each element is rebuilt field by field into a new Stuprofile before
                            // it is stored in data.
                            Stuprofile[] profiles= response.getStuprofile();


                            for (int i = 0; i < profiles.length; i++) {

                                /*
                                 * Copy each profile from the response into the data list
                                 */
                                data.add(new Stuprofile(profiles[i].getFname(),profiles[i].getGender(),profiles[i].getPhoto(),profiles[i].getSection(), profiles[i].getMname(),profiles[i].getComp_id(),profiles[i].getAdmin_no(),profiles[i].getHouse(),profiles[i].getPre_contact(),profiles[i].getNclass(),profiles[i].getSname(),profiles[i].getDob(),profiles[i].getPre_add(),profiles[i].getC_roll_no()));
                            }
                            // Only the first profile is displayed; a reply without any takes the
                            // else branch. Because data is appended to, not cleared, a second
                            // response would add entries after the first, and index 0 would still
                            // be the earlier one.
                            compidst.setText(data.get(0).getComp_id());
                            tvProName.setText(data.get(0).getSname());
                            // Class and section are joined with a dash, so class "X" and section
                            // "A" show as "X-A".
                            tvProClass.setText(data.get(0).getNclass()+"-"+data.get(0).getSection());
                            tvProRollNo.setText(data.get(0).getC_roll_no());
                            tvProAdmn.setText(data.get(0).getAdmin_no());
                            tvProFather.setText(data.get(0).getFname());
                            tvProMother.setText(data.get(0).getMname());
                            // The "house" text view shows the present address, while the house
                            // name goes to tvhouse below.
                            tvProHouse.setText(data.get(0).getPre_add());
                            tvFatherMobile.setText(data.get(0).getPre_contact());
                            // A null house would leave the previous text in place, so it is set to
                            // an empty string explicitly.
                            if(data.get(0).getHouse()!=null){
                                tvhouse.setText(data.get(0).getHouse());
                            }
                            else {
                                tvhouse.setText("");
                            }
                            if(data.get(0).getDob()!=null){
                                // Reformat the date of birth from yyyy-MM-dd to dd-MM-yyyy
                                DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
                                // The pattern expects a full timestamp such as
                                // "2008-03-15T00:00:00". Joda's parse throws
                                // IllegalArgumentException for a string that does not match, and
                                // only the date part is kept.
                                LocalDate dob =LocalDate.parse(data.get(0).getDob(), dtf);
                                // LocalDate's string form is ISO yyyy-MM-dd, which is why the
                                // split below finds year, month and day in that order.
                                String getdob=String.valueOf(dob);
                                // For example, "2008-03-15" splits into "2008", "03" and "15", and
                                // tvDob shows "15-03-2008".
                                String[] yrMnt = getdob.split("\\-");
                                String yr = yrMnt[0];
                                String mnt = yrMnt[1];
                                String day= yrMnt[2];
                                tvDob.setText(day+"-"+mnt+"-"+yr);
                            }
                            else {
                                tvDob.setText("");
                            }
                            if(data.get(0).getPhoto()==null){
                                // When the profile has no photo, a built-in image stored as a
                                // Base64 string is decoded and shown instead.
                                String userImage = "iVBORw0KGgoAAAANSUhEUgAAAgAAAAIACAYAAAD0eNT6AAAABmJLR0QA/wD/AP+gvaeTAAAQOklEQVR42u3d7dWjRrqGUWdBGmRCKETgDoA8yIQslIQy8LS9kBe2u3v0Ij6q6t57revHnBnP6bEl6hEU8NtvAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAMBe337/vVvr14a1cdO0tv2/vf5zr7/ur/8ef0cBoKxF/rWoz99bvvf83h8n9Vz/f8ybYcFwAAAnL/TTuvg+Tlzk9/ZY/2yTwQAAPl/wlwIX+3dbDAQA8OtFv29gwX93IOj9EwcgedEf1tPmz4YX/V/tJ/jzf/vgkwBA0i/9xEX/V8OAMwMANLfod+uu+YfF/q3NhKM9AwDUvPCPjV/Tv2LPwOiTBEBNC79f+wefFfDJAqDERf91mt+1/XP3Crg8AEAxC79NffdsGjQIAGDhNwgAwLmLv1P9BQ4CPpkAnLXwDzb3Fb9Z0IOFADhs4e/Wp9ZZZOtodlkAgE8Xf6f7K75jwCcYgK8u/L3T/S4LAJC1+Dvd77IAAH71q6GzAb1POgDbxd+1fnsDAAhb/J3yd0kAgKCF3yl/lwR63wSArMXfKX+5JAAQtvg75a//XBLwzQBoe/FfLHb6SYtvCEB7C39n8dc7Q4DNgQBtLf42++krmwMNAQCVL/52+ssdAgCBi7+d/vrkDgFDAEBli/9g8ddBQ4CXCQFUtPhbvHRkhgCAwhd/p/3lcgCAxV8yBAC0vPi71U9uEQSw+EuGAIDWBwBP+JPHBgNY/CVDAEDLi7+3+slbBAHCFv/R4qNCGn0jAa5Z/HuLjgqr980EOHfxt+Nf7gwACBwAXPeX/QAAYYu/6/6yHwAgbPH3mF95XDBA2OLvur/sBwAIHABc95f9AABhi/9gMVGlDb7BAPsHAKf+Ve2lAN9ggH2Lv13/clcAQNji39n1r0buCrAhEOALA4CNf7IhECBs8bfxTzYEAgQOADb+yYZAgLDFf7JYqNEm33CAHy/+nUVCjWdDIIBf/3IWAMDi77Y/uS0QwK9/yVkAAL/+JWcBAPz6l5wFAPDrX3IWAKCyAcALf+RFQQCBA4Bf/4o9C+AIAPj1LzkLABAzACwWAIW3OBIAaYt/7+Av/VXviAAkDQBu/ZPcEggEDgBe+St5VTDg9L/kMgBA6wPA7IAv/aPZkQFIGADc+y95JgAQtvgPDvbSDxscIQCn/yWXAQCaGgAc6KWf5AgBOP0vuQwA0MwA4OE/kocCAYEDgGf/S94NAIQt/p2Du/RWnSMG0NIA4Pq/ZB8AEDgAuP4v2QcABA4AXv4jeTkQELb4u/4v2QcABA4Arv9L9gEAgQOA6/+SfQBA4ADg+f+S9wIAgQOADYCSjYBA4ADggC55MRAQtvj3DubSrnpHEKDmAcAdAJI7AYDAAWB0IJd2NTqCADUPAO4AkNwJAAQOAF4BLHk1MBA4ADwdyKVdPR1BgFoXf+8AkLwTADAASDIAAAkDgGcASJ4FABgAJBkAgIQBwEOAJA8DAgwAkgwAgAFAkgEAaHIA8BhgyeOAAQOAJAMAkDAATA7g0kdNjiSAAUAyAAAYACQDAIABQDIAABQyANgEKNkECBgAJBkAAAOAJAMA0OQA4EmAkicBAgYASQYAwAAgyQAANDkA9A7g0kf1jiSAAUAyAABUMwQ4iEs7cwQBah4AHg7k0q4ejiBAzQPA4kAu7WpxBAFqHgBmB3JpV7MjCFDzAOCFQJIXAQGBA4BnAUieAQAEDgBuBZTcAggEDgCdA7m0q84RBKh9CHg6mEtf6unIAbQwALgVUHILIBA4ALgTQHIHABA4ALgTQHIHABA4ANgIKNkACIQOAd4JIHkHABA4AHgksOQRwEDgADA6sEtvNTpiAC0NAJ4IKHkCIBA6BNgHILn+DwQOAJ4HILn/HwgcADwPQHL/PxA6BHgvgOT5/0DgAOB2QMntf4DLAJKc/gdcBpCc/gdwGUBy+h/AZQDJ6X8AlwEkp/8BahsAPBRI8vAfIHAA8G4AybP/gdAhYHHwV3iLIwGQOADYDCib/wBChwCbAWXzH0DgAGAzoGz+AwgcADoLgULrHAGA9CHAkwHlyX8AzgJIfv0DpAwB9gLItX+A0LMA7ghQ8zv//foHcBZAfv0D4CyA/PoHcBZA8usfwFkAya9/gNaHgNGCocYafbMB3hsCvClQ3vgHEDgA9BYONVLvGw3wtSHAhkDZ+AcQOgQ8LCKqtIdvMMD+AWCwkKjSBt9ggM+GAG8LlLf9AQQOAJ1LAarp1L97/gGOGwLcFSC7/gFChwAPCJIH/gCEDgH2A8h1f4DAAcB+ALnuDxA6BNgPINf9AUKHAPsB5Lo/QOgQYD+AXPcHMARIFn+ApCHAq4PlFb8AgQOAOwNkxz9A8BDwtDjp5J4Wf4DyhoDeEKCTF//eNw3AECCLPwCGAFn8ATAEyOIPgCFAFn8Arh0C3CKoPbf6WfwBKh8CPCdA7vMHCB4CPDFQ//cJfxZ/gDYHAe8OkGf7A4QOAV4lLK/0BQgdAgZ3CGj9DAy+EQBZQ4A7BGz2630TADKHgM6+gMzr/Tb7AfDaF+CSQMYpf9f7ASr6lT6d/YvNrYJu8avlswqQ9sv8kkezukvAr/6dn5v+X59VZxoAdhxMh59s0Ltk1/Z6MHc2oI1f/f1Fn9fnTzYaussA4MCFd7jozzNZRKttunBYLWIQAahx4d+zG3+86M/mbIBf/T/7bIzuPgD47CD6LPlX3uaXnucGlH1f/3Dh52FyJwLA/l/WRyyo88V/brcMht/ad9CzIzyICIhc/I++tn71EPC63csgcO/Cf/ktdyc8OGpyRAASFv4zT6MvNywGniQY8iS/k58T4W4BoNmF/6qF8paXuzgj0O4v/s3g+mxxsAFo4eB5+2nVdRAYbRY8/NfxeNfCeMOtoN5QCPjVX9slgR8MPm4f/Oyf33Dz53dJuswBUOuv/iJ/Ta13O8wuD7z9z2u+e3e8zy9AHadMq9lpvS4shoEfL/qDz687BYA6F/7S36a3lHRKNXwYKGrR9/kFqP+UaXVPYVsXntcw8Gh8M9+8/m/tCvtnMFb0+XVJACjm4DlXuhj1BZ9JaWEgKHbB3/y97iv9e+ySAODg2fpO681AMK2ngZ+F/jJd1j/jUMnf07mBuyR6RyLg6gPo0NC16+pezrIuYP1mMJgvGA5ei/y8Wej72q5LN/YuB5cEgEsPoNO3du877xv45/MaDl4DwqtxbdoMDfPmX7/+/e1f09e4yP/ijFWrz2XwdkHg9INownPvJ7utm/rMdg0Prbe9EAvIOoguYbepjQaB6j+zaa9udqsgcOiBtA9+cM3TGYFqf/GnfmYfNgcCRxxMh2+eWmcQsPDbHAhEHVAnB1KDgIW/7v0sPiHAVw+qs4PnW88QcKr1vs9o73NqcyBg8b97EHC69brP5+AzaggAjj+V6v31lb/KtvFf+07zu0MAsPgXvxPbXoHPP5NT4y9IMgQAtx9oHWTPPeh6psD7n8XRMHr6cOqzCA64TbzQp7b9AqPLBP/5DI6u63tWAHDtgdc11fv3DEQNBP9a8H3+7v38GQLA4q9CfpXNrV0u2JzWn51tMgQAFn+9PxC83tRX9Fv5Nm8hHDdvG7TgGwIAi78OPGAvm7MFw5UH8M1rhl+/6hefKUMAYPHX/Qfyx9qyGRReZxJeZxNeg8Ow+dfT5pf7vPnrX/99PjuGAKDCxd+tfpLcIggWf0kyBIDFX5IMAdDU4u+JapI8NhjCBgCLv6SPhgBHUqhv8fdYVUleJQxhi//koCXpwCZHVih/8R8crCSd0OAIC+Uu/r2DlKQT6x1pobzFv/OkNkkXPC3QnQFQ2OLvXn9JnhEAYQOA2/0kuT0QwhZ/O/4luTMAwhZ/O/4luTMAwhZ/r/aVVMKmwN4RGa4dAGz6k1TEpkBHZLhu8feYX0keFwxhi//oYCPJfgBw3V+S7AeAhhd/D/uRZD8AuO4vSfYDgOv+kmQ/ADR36t91f0leGgRhA4Dn/EtyKQCc+pcklwLAqX9JcikAmhoA7PqX5FIAhC3+g4OGJJcCwKl/SXIpAJz6lySXAsCpf0lyKQCqHgA861+SdwVA2OI/OThICmhyxAcb/yTZEAg2/kmSDYFg458k2RAINv5Jkg2B0Mri72U/kpIbrQTY+CdJNgRCxADgtj9JclsgYYt/70svSX/XWxlIGQDc9idJbgvEr39JchbACoFf/5LkLAD49S9JzgKAX/+S5CwA+PUvSc4CgF//kuQsAPj1L0nOAoBf/5LkLABctPh3vsyS9OW8I4DqBwDP/Jck7wggcADwxj9J+npPKwg1L/6jL7Ek7W60klDrAPDwBZak3T2sJNS4+A++vJL0cYMVhdoGALf+SZJbAglb/N36J0luCSRwAHDrnyS5JZDAAcCtf5LklkDCFn+3/kmSWwIJHAAWX1RJOrzFCoPNf5JkMyA4/S9JLgPAvQOAJ/9JkicDErb4976cknR6vRWH0gYA9/5LkmcC4PS/JMllAFpf/AdfSkm6LC8IopgBwIt/JOm6vCCIYgYAj/6VJI8Gxul/SZLLANj9L0lyNwB2/0uS3A1A3Yu/h/9IkocCETgAjL6AknRb3g3AbQOAV/9K0n15RTC3LP5e/StJ9+cVwVw+ALj9T5LcDkjgAODpf5LkqYAEDgCe/idJngpI2OLv9j9JcjsggQOA2/8kye2AuP4vSbIPgIQBwON/JcljgQlb/N3/L0meB0DgAOD+f0nyPAACBwCv/5Wk8vJ6YE4fADz/X5LKy3sBOH0A8EWTpAKzQnHm4u8BQJLkgUAEDgAeACRJHghE4ADgAUCS5IFABA4AHgAkSR4IhA2AkiQbAbEBUJJkIyDNDQCeAChJngiIOwAkSe4EwB0AkiR3AtDkAOARwJLkkcAEDgBPXyxJKr6nFYsjF//Ol0qSqqmzcuEOAElyJwC4A0CS3AkA7w8Aky+UJFXTZOXCACBJBgAwAEiSAQDsAZAkewDAXQCS5C4A2A4AnQcBSVIdDwLyHACOHgK8C0CSys+7ADh8AOh9sSSp+HorFu4GkCS7/+GwIcBbASWpvLwFkEs2BBoCJKmgxd/GPwwBkmTxh9MHgdHtgZJ02+1+HvjD7WcDZoOAJF228M9+9VPaMDCsdwr8eUrqYSiQpI8X+8d6TJ084Q8AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAD4qv8B9Pf9jdX4wE0AAAAASUVORK5CYII=";
                                byte[] decodedString = Base64.decode(userImage.getBytes(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                profilepic.setImageBitmap(decodedByte);



                            }
                            else {
                                // The profile's own photo field is decoded as Base64 image data.
                                // Unreadable bytes give a null bitmap, which leaves the view
                                // empty.
                                byte[] decodedString = Base64.decode(data.get(0).getPhoto().getBytes(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                profilepic.setImageBitmap(decodedByte);
                            }
                            // hide keeps the dialog object alive, so onDestroy can still dismiss
                            // it later.
                            progress.hide();


                        } else {
                            progress.hide();
                            Toast.makeText(StudentProfile.this,"No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error text is whatever VolleyError's toString gives, such as a
                        // timeout or a connection error.
                        progress.hide();
                        Toast.makeText(StudentProfile.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                }, getEventParms(compid));

        // Queuing the request is what sends it; ApplicationApi supplies the shared queue.
        ApplicationApi.getRequestQueue().add(apiDataPoster);

    }

        /*
       Posting comp_id
         */

    private HashMap<String, String> getEventParms(String compid) {
        // The body carries a single key, comp_id. A null compid is stored as a null value, since
        // HashMap allows it.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("comp_id", compid);
        return parms;
    }

    /**
     * onDestroy also runs when the activity is recreated, for example on rotation. In that case
     * the dialog built in this onCreate is removed along with its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
