/*
 * Shows the assignment list for one student and a detail popup for a tapped row, inside a screen
 * with a navigation drawer. onCreate reads six student values from the intent extras and shows a
 * spinner. It then posts one request for assignments; the response callback fills assignmentList,
 * reverses it and hands it to the list adapter. The row click listener reads from that same list.
 * The drawer header shows the student's name, class-session and a Base64 photo. Drawer items open
 * other student screens with the same six extras, while settings and logout wipe saved preferences
 * and return to HomePage.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.AssignmentAdapter;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.models.AssignmentModel;
import com.obdavex.stxaviers.models.Stuassignment;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AssignmentActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Copied from the launching intent's extras in onCreate and forwarded unchanged to every
     * drawer destination; they stay null when the intent carries no extras.
     */
    String compid,clss,sess,names,rolls,photo;
   TextView pcls,stdname;
    ListView lv;
    ProgressDialog progress;
    /**
     * Written only by the success callback of fetchAssignments, which appends to it, and read by
     * the row click listener; nothing in this class clears it.
     */
    ArrayList<Stuassignment> assignmentList;
    AssignmentAdapter asn;
    ImageView ppics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The extras are read before the drawer header is filled, because the header text is built
        // from names, clss and sess.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            compid = extras.getString("compid");
            clss = extras.getString("clss");
            sess = extras.getString("sess");
            // The extra keys differ from the field names: "name" lands in names and "pics" in
            // photo.
            names = extras.getString("name");
            rolls = extras.getString("rolls");
            photo = extras.getString("pics");

        }

        lv=findViewById(R.id.assn);

        progress=new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Please Wait!!");
        // A cancelable dialog can be dismissed with Back while the request keeps running; a later
        // hide() call in a callback then has nothing visible to hide.
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner is shown before the request starts, and every callback path of
        // fetchAssignments hides it.
        progress.show();
        assignmentList=new ArrayList<Stuassignment>();
       // The request is asynchronous, so assignmentList is still empty when the click listener
       // below is attached.
       fetchAssignments(clss,sess,compid);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes assignmentList directly. This holds because the adapter is
                // built on this same list, after it has been reversed.
                ShowPopups(assignmentList.get(position).getSUBJECT_NAME(),assignmentList.get(position).getT1(),assignmentList.get(position).getDATE1(),assignmentList.get(position).getDATE2(),assignmentList.get(position).getSTRING1(),assignmentList.get(position).getH_TITLE());

            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list makes the drawer menu icons keep their own colours instead of being
        // tinted.
        navigationView.setItemIconTintList(null);

       View header=navigationView.getHeaderView(0);
        pcls=(TextView)header.findViewById(R.id.pcls);
        stdname=(TextView)header.findViewById(R.id.stdname);
        stdname.setText(names);
        // With clss "X" and sess "Y" the header reads "X-Y"; when no extras arrived, Java string
        // concatenation shows "null-null".
        pcls.setText(clss+"-"+sess);
        ppics=(ImageView)header.findViewById(R.id.profile);
        // The header picture comes from the static Totalchile.pics, not from the photo extra. The
        // text is Base64-decoded with DEFAULT flags and then turned into a bitmap. If the bytes
        // are not an image, decodeByteArray returns null and the view shows no picture.
        byte[] imageAsBytes = Base64.decode(Totalchile.pics.getBytes(), Base64.DEFAULT);
        ppics.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
        // The toggle links the drawer to the toolbar's menu button, and syncState makes the
        // indicator match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves this screen only when the drawer is already
        // closed.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The whole "myprefs" file is wiped with commit(), a synchronous write, so it is
            // already empty when HomePage starts.
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from HomePage does not
            // come back here.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            // Home only finishes this activity, which returns to whichever screen started it.
            finish();
        } else if (id == R.id.profile) {
            // Each destination branch forwards the same six extras under the same keys this screen
            // read, so every destination gets identical student context.
            Intent intent = new Intent(this, StudentProfile.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.leaves) {
            Intent intent = new Intent(this, LeavApplicationActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.remarks) {
           Intent intent = new Intent(this, StudentRemarks.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        } else if (id == R.id.feedback) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);
        }
        else if (id == R.id.principal) {
            Intent intent = new Intent(this, PrincipalChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.classteacher) {
            Intent intent = new Intent(this, ClassTeacherChat.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
       else if (id == R.id.housedetail) {
            Intent intent = new Intent(this, HouseDetails.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.sos) {
            // The emergency item opens the school contact screen, CdetailFromApi.
            Intent intent = new Intent(this, CdetailFromApi.class);
            intent.putExtra("compid", compid);
            intent.putExtra("clss", clss);
            intent.putExtra("sess", sess);
            intent.putExtra("name", names);
            intent.putExtra("rolls", rolls);
            intent.putExtra("pics", photo);
            startActivity(intent);

        }
        else if (id == R.id.logout) {
            getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().clear().commit();

            Intent intent = new Intent(this, HomePage.class);
            startActivity(intent);
            finish();
            // Returns early and skips the drawer close below, since the activity is finishing.
            return true;
        }

        // Reached by every item except logout, including ids matched by no branch, so the drawer
        // always closes and the event is reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * The parameters share names with the fields and receive the field values from onCreate. The
     * call only queues the request and returns; the list fills later, inside onResponse.
     */
    private void fetchAssignments(final String clss, final String sess, final String compid) {
        ApiDataPoster<AssignmentModel> request = new ApiDataPoster<AssignmentModel>(ApiUrl.assignment, AssignmentModel.class, new Response.Listener<AssignmentModel>() {
            @Override
            public void onResponse(AssignmentModel response) {

                // Either signal is enough. For example, getOK() "500" with getStatus() "Success"
                // still counts as success. Putting the constants on the left keeps null values
                // from throwing.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {



                    Stuassignment[] assignments = response.getStuassignment();

                    for (int i = 0; i < assignments.length; i++) {

                        // Each entry is copied into a new Stuassignment with constructor arguments
                        // in the order GROUP_NAME, STRING1, SUBJECT_NAME, DATE2, T1, DATE1,
                        // H_TITLE.
                        assignmentList.add(new Stuassignment(assignments[i].getGROUP_NAME(), assignments[i].getSTRING1(), assignments[i].getSUBJECT_NAME(), assignments[i].getDATE2(), assignments[i].getT1(), assignments[i].getDATE1(),assignments[i].getH_TITLE()));
                    }
                    // Reversing flips the server order: entries A, B, C are shown as C, B, A, so
                    // row 0 is C.
                    Collections.reverse(assignmentList);
                    // The adapter wraps assignmentList itself, which keeps list rows and click
                    // positions aligned.
                    AssignmentAdapter adapter=new AssignmentAdapter(AssignmentActivity.this,assignmentList);
                   lv.setAdapter(adapter);
                    // hide() keeps the dialog object alive, and onDestroy dismisses it for good.
                    progress.hide();
                }

                else {
                    progress.hide();
                    Toast.makeText(AssignmentActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                // The toast shows the VolleyError's string form as the only failure message.
                Toast.makeText(AssignmentActivity.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(clss, sess,compid));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParms(String clss, String sess, String compid) {
        HashMap<String, String> params = new HashMap<>();
        // The request body carries a single key, comp_id, set from compid.
        params.put("comp_id", compid);

        return params;
    }
    /**
     * Builds and shows a one-off dialog for a single assignment. Any exception, including a date
     * that fails to parse, is caught, so the dialog simply does not appear.
     */
    private void ShowPopups(String sub,String con,String d1,String d2,String down,String heading) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final AlertDialog.Builder build = new AlertDialog.Builder(AssignmentActivity.this);

            final View mView = inflater.inflate(R.layout.assignmentpopup,null);
            final AlertDialog dialog = build.create();
            // Keeps the soft keyboard hidden while the popup is open.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The custom view is set with zero spacing on all four sides, so the popup layout
            // fills the dialog.
            dialog.setView(mView,0,0,0,0);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            //also adapt gravity here
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.gravity = Gravity.CENTER;
            TextView sub1=(TextView)mView.findViewById(R.id.sub);

            TextView cont=(TextView)mView.findViewById(R.id.content);
            TextView dd1=(TextView)mView.findViewById(R.id.dates1);
            TextView dd2=(TextView)mView.findViewById(R.id.dates2);
            TextView downlo=(TextView)mView.findViewById(R.id.downloads);
            TextView head=(TextView)mView.findViewById(R.id.heading);

            sub1.setText(sub);
            cont.setText(con);

            // Input must match this pattern exactly, including the literal T. A mismatch makes
            // LocalDate.parse throw, which lands in the catch block.
            DateTimeFormatter df= DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

            // reorder yyyy-MM-dd into dd-MM-yyyy
            String d2last=String.valueOf(LocalDate.parse(d2,df));
            String[] split2= d2last.split("\\-");
            // LocalDate's string form is year-month-day, so after the split index 2 is the day, 1
            // the month and 0 the year.
            String dateneww=split2[2]+"-"+split2[1]+"-"+split2[0];
            // The second date (DATE2) goes into the dates1 view with the "Submission Date" label,
            // and the first date (DATE1) goes into dates2 with no label.
            dd1.setText("Submission Date: "+dateneww);

            String d1last=String.valueOf(LocalDate.parse(d1,df));
            String[] split= d1last.split("\\-");
            String dateneww1=split[2]+"-"+split[1]+"-"+split[0];
            dd2.setText(dateneww1);
            head.setText(heading);
            // The downloads view is hidden, so the down argument is never displayed.
            downlo.setVisibility(View.GONE);
            build.setView(mView);
            dialog.show();

        }catch (Exception ex){
            // A failure is only printed to the stack trace; the user sees nothing.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinner goes with the screen, whether or not its request has answered.
        progress.dismiss();
    }
}
