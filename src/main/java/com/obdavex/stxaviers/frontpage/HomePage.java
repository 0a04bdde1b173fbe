/*
 * Login screen that also offers a horizontal menu of school links. onCreate shows a spinner and
 * starts fetchAppData, which fills appLinks from the server. Each of the four menu items opens the
 * matching URL from the first Appdata record once it has arrived. Tapping login checks both
 * fields, swaps the spinner for a login one and calls sendLogin, whose parameters come from
 * getEventParms. On success the returned contact and session are saved in the "myprefs"
 * SharedPreferences and Totalchile replaces this screen. Both requests' callbacks hide whatever
 * dialog the shared progress field holds at that moment.
 */
package com.obdavex.stxaviers.frontpage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.HomeMenuSliderAdapter;
import com.obdavex.stxaviers.models.Appdata;
import com.obdavex.stxaviers.models.DetailsModel;
import com.obdavex.stxaviers.models.MenuItemModel;
import com.obdavex.stxaviers.models.Mylogin;
import com.obdavex.stxaviers.models.StudentDetailModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePage extends AppCompatActivity implements View.OnClickListener {
    private Button login;
    EditText username, password;
    ProgressDialog progress;
    /**
     * Preference file name and keys. sendLogin writes the contact number under "username" and the
     * session under "session".
     */
    public static final String MYPREFRENCES = "myprefs";
    public static final String user_names = "username";
    public static final String user_session = "session";
    private RecyclerView slidermenu;
    private HomeMenuSliderAdapter mAdapter;
    /**
     * Menu entries in display order. The click handler maps positions 0 to 3 to the About,
     * Gallery, Contact and Website links, so reordering this list means changing both places.
     */
    private List<MenuItemModel> menuitemname = new ArrayList<>();
    /**
     * Only fetchAppData's success callback adds to this list. It stays empty if that request fails
     * or its reply lacks a success marker.
     */
    ArrayList<Appdata> appLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        slidermenu = (RecyclerView) findViewById(R.id.slider);
        login = (Button) findViewById(R.id.login);
        appLinks = new ArrayList<>();
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching.....");
        progress.setMessage("Wait!!");
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This spinner is hidden when the app-data response passes the status check or the
        // request fails. Being cancelable lets the user dismiss it in every other case.
        progress.show();
        fetchAppData();
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(HomePage.this, LinearLayoutManager.HORIZONTAL, false);
        slidermenu.setLayoutManager(horizontalLayoutManagaer);
        // The index of each add is the position that onClick tests below, so About Us is 0 and
        // Website is 3.
        menuitemname.add(new MenuItemModel("About Us", R.drawable.ic_school));
        menuitemname.add(new MenuItemModel("Gallery", R.drawable.ic_gallery));
        menuitemname.add(new MenuItemModel("Contact Us", R.drawable.ic_contact));
        menuitemname.add(new MenuItemModel("Website", R.drawable.ic_website));
        mAdapter = new HomeMenuSliderAdapter(menuitemname);
        slidermenu.setAdapter(mAdapter);
        slidermenu.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), slidermenu, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    // appLinks is filled asynchronously by fetchAppData. Until it arrives, or if it
                    // came back empty, every item shows "Under construction". Only the first
                    // Appdata record supplies the links.
                    if (appLinks.size()>0){
                        // The stored string is parsed as a URI, and the ACTION_VIEW intent asks
                        // the system for an app that can show it, such as a browser for an http
                        // link.
                        Uri uri = Uri.parse(appLinks.get(0).getABOUT());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(HomePage.this,"Under construction",Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 1) {
                    if (appLinks.size()>0){
                    Uri uri = Uri.parse(appLinks.get(0).getGALLERY());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                        Toast.makeText(HomePage.this,"Under construction",Toast.LENGTH_SHORT).show();
                    }} else if (position == 2) {
                    if (appLinks.size()>0){
                    Uri uri = Uri.parse(appLinks.get(0).getCONTACT());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                        Toast.makeText(HomePage.this,"Under construction",Toast.LENGTH_SHORT).show();
                    }}else if (position == 3){
                    if (appLinks.size()>0){
                    Uri uri = Uri.parse(appLinks.get(0).getWEBSITE());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                        Toast.makeText(HomePage.this,"Under construction",Toast.LENGTH_SHORT).show();
                    }}

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        login.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login) {
            // The username must be exactly 10 characters, so a 9-character entry such as
            // "987654321" sets the error on the username field. The password only has to be
            // non-empty.
            if (!username.getText().toString().equals("") && username.getText().toString().length() == 10) {
                if (!password.getText().toString().equals("")) {
                    // A new dialog replaces the one in progress, so the login callbacks hide this
                    // dialog rather than the fetching one, which is dismissed first.
                    progress.dismiss();
                    progress = new ProgressDialog(this);
                    progress.setTitle("Login.....");
                    progress.setMessage("Wait!!");
                    progress.setCancelable(true);
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.show();
                    // sendLogin reads both fields when it builds its parameters, so the values
                    // checked above are the ones sent.
                    sendLogin();
                } else {
                    password.setError("Please enter correct password");
                }

            } else {
                username.setError("Please Enter Correct Username");
            }
        }
    }

    private void sendLogin() {
        ApiDataPoster<StudentDetailModel> request = new ApiDataPoster<>(ApiUrl.login, StudentDetailModel.class,
                new Response.Listener<StudentDetailModel>() {
                    @Override
                    public void onResponse(StudentDetailModel response) {
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Mylogin[] data = response.getMylogin();
                            // Only the first Mylogin record is stored. MODE_PRIVATE keeps the file
                            // to this app, and commit writes it synchronously before the next
                            // activity starts.
                            SharedPreferences sp = getSharedPreferences(MYPREFRENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString(user_names, data[0].getPre_contact());
                            editor.putString(user_session, data[0].getSession());
                            editor.commit();
                            Intent i = new Intent(HomePage.this, Totalchile.class);
                            startActivity(i);
                            // finish removes this screen from the back stack, so pressing back
                            // from Totalchile does not return to the login form.
                            finish();
                            progress.hide();
                        } else {
                            progress.hide();
                            // Any reply without a success marker is reported as an unregistered
                            // mobile number.
                            Toast.makeText(HomePage.this, "Mobile number is not register", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the login spinner is hidden and the user stays on this screen with the
                // typed fields intact.
                progress.hide();
                Toast.makeText(HomePage.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        }, getEventParms());

        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParms() {
        HashMap<String, String> params = new HashMap<>();
        // The username text is sent under "pre_contact" and the password field's text under
        // "comp_id". These keys are what the login endpoint receives.
        params.put("pre_contact", username.getText().toString());
        params.put("comp_id", password.getText().toString());
        return params;
    }

    private void fetchAppData() {
        // Volley delivers this callback on the main thread after onCreate has built the menu, so
        // taps made before the reply see an empty appLinks.
        ApiDataPoster<DetailsModel> request = new ApiDataPoster<>(ApiUrl.appurl, DetailsModel.class,
                new Response.Listener<DetailsModel>() {
                    @Override
                    public void onResponse(DetailsModel response) {
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Appdata[] data = response.getAppdata();
                            progress.hide();
                            for (int i = 0; i < data.length; i++) {
                                // Only these seven fields are copied. Each response appends to
                                // appLinks, and the menu reads just index 0.
                                appLinks.add(new Appdata(data[i].getCONTACT(), data[i].getENTRY_NO(), data[i].getGALLERY(), data[i].getFB(), data[i].getYOUTUBE(), data[i].getWEBSITE(), data[i].getABOUT()));
                            }

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.hide();
                Toast.makeText(HomePage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }, getEventParmsta());

        ApplicationApi.getRequestQueue().add(request);

    }

    /**
     * Returns an empty map, so the app-data request carries no parameters.
     */
    private HashMap<String, String> getEventParmsta() {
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
