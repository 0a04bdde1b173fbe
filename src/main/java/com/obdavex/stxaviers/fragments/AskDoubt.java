/*
 * Lets a user send a doubt to a staff member chosen by name. On view creation, an empty-parameter
 * request to ApiUrl.mtl fills staff and feeds the staff names to the AutoCompleteTextView. The
 * typed name is turned into a STAFF_ID by exact match. Submit posts the text, that id,
 * ContactUsActivity.compid and today's date to ApiUrl.mstt. Upload image instead opens a chooser
 * that starts StartCamerachat or UploadImagechat with the same values as extras, then finishes the
 * host activity. The staff lookup must finish before either button can resolve a name.
 */
package com.obdavex.stxaviers.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Allstaffdetail;
import com.obdavex.stxaviers.models.MsgTModel;
import com.obdavex.stxaviers.models.MsgToTeacherModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.ContactUsActivity;
import com.obdavex.stxaviers.utils.ApiUrl;
import com.obdavex.stxaviers.utils.StartCamerachat;
import com.obdavex.stxaviers.utils.UploadImagechat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AskDoubt extends Fragment implements View.OnClickListener {
    Context ctx;
    AutoCompleteTextView teacher;
    EditText impcom;
    Button submit,cancel,upimg;
    /**
     * Filled only by fetchStaff's response. Both button paths read it to map the typed name to an
     * id, so it is empty until that reply arrives.
     */
    ArrayList<Allstaffdetail> staff;
    /**
     * Kept as a field because the popup click listeners read it later, when the user picks camera
     * or upload.
     */
    String teacherid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ctx = getActivity();
        View view = inflater.inflate(R.layout.fragment_ask_doubt, container, false);
        teacher=(AutoCompleteTextView) view.findViewById(R.id.teacher);
        submit=(Button) view.findViewById(R.id.submit);
        upimg=(Button) view.findViewById(R.id.upimg);
        impcom=(EditText) view.findViewById(R.id.impcom);
        submit.setOnClickListener(this);

        upimg.setOnClickListener(this);

        // Created before fetchStaff so that the asynchronous callback has a list to append to.
        staff = new ArrayList<>();
        fetchStaff();
        return view;

    }

    private void fetchStaff() {

            ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.mtl, MsgTModel.class, new Response.Listener<MsgTModel>() {
                @Override
                public void onResponse(MsgTModel response) {

                    // A success is either OK equal to "200" or status equal to "Success". Null
                    // values fall to the toast.
                    if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                        Allstaffdetail[] items = response.getAllstaffdetail();
                        for (int i = 0; i < items.length; i++) {
                            // Only the id and the name are kept from each staff record.
                            staff.add(new Allstaffdetail(items[i].getSTAFF_ID(),items[i].getSTAFF_NAME()));
                        }

                        // The names are built in the same order as staff. The adapter only
                        // suggests them; typing is not restricted to them.
                        ArrayList<String> staffNames = new ArrayList<>();
                        for (int i = 0; i < staff.size(); i++) {
                            String Name = staff.get(i).getSTAFF_NAME();
                            staffNames.add(Name);
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, staffNames);
                        teacher.setAdapter(adapter);

                    } else {
                        Toast.makeText(ctx, "No Data Found", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
                }
            }, getEventParms());

            ApplicationApi.getRequestQueue().add(apiDataPoster);

    }

    /**
     * The staff request sends no parameters.
     */
    private HashMap<String, String> getEventParms() {
        HashMap<String, String> params = new HashMap<>();

        return params;
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs rather than else-ifs, but a click has one view id, so at
        // most one of them runs.
        int id=v.getId();
        if (id==R.id.submit) {
            // Only an exactly empty string is rejected. Text made of spaces passes and then fails
            // the name lookup.
            if (teacher.getText().toString().equals("")) {
                Toast.makeText(ctx,"Please Select Teacher",Toast.LENGTH_SHORT).show();
            } else {
                if (impcom.getText().toString().equals("")) {
                    Toast.makeText(ctx,"Please enter doubt",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Every entry is scanned without stopping, so when names repeat, the last
                    // matching STAFF_ID wins; an id found for an earlier name is dropped first.
                    teacherid = null;
                    for (int i = 0; i < staff.size(); i++) {
                        if (teacher.getText().toString().equals(staff.get(i).getSTAFF_NAME())) {
                            teacherid = staff.get(i).getSTAFF_ID();
                        }
                    }
                    // Null means no staff name equals the typed text exactly, a case-sensitive
                    // match, or the list has not loaded yet. An empty id from the server is
                    // rejected the same way.
                    if (teacherid == null || teacherid.equals("")) {
                        Toast.makeText(ctx, "Please enter correct teachername", Toast.LENGTH_SHORT).show();
                    } else {
                        Date c = Calendar.getInstance().getTime();
                        System.out.println("Current time => " + c);

                        // Gives a four-digit year, then a two-digit month and day joined by
                        // dashes, taken from the device's current time and default zone.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String dts = df.format(c);
                        submitDoubt(teacherid, impcom.getText().toString(), dts);
                    }
                }
            }
        }
        if(id==R.id.cancel) {
            getActivity().finish();
        }
        // Uses the same teacher check as submit but does not require doubt text. An empty text is
        // sent later as "-".
        if(id==R.id.upimg) {
            if (teacher.getText().toString().equals("")) {
                Toast.makeText(ctx, "Please Select Teacher", Toast.LENGTH_SHORT).show();
            } else {
                // Reset so that an id resolved on an earlier click cannot outlive a name that no
                // longer matches.
                teacherid = null;
                for (int i = 0; i < staff.size(); i++) {
                    if (teacher.getText().toString().equals(staff.get(i).getSTAFF_NAME())) {
                        teacherid = staff.get(i).getSTAFF_ID();
                    }
                }
                if (teacherid == null || teacherid.equals("")) {
                    Toast.makeText(ctx, "Please enter correct teachername", Toast.LENGTH_SHORT).show();
                } else {
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String dts = df.format(c);
                    ShowPopupWindow(dts);
                }
            }
        }
    }

    private void submitDoubt(String teacherid, String content, String dts) {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.mstt, MsgToTeacherModel.class, new Response.Listener<MsgToTeacherModel>() {
            @Override
            public void onResponse(MsgToTeacherModel response) {

                // Any one of the three signals counts as success, including an insert message with
                // no OK or status.
                if ("200".equals(response.getOK()) ||
                        "Success".equals(response.getStatus()) ||
                        "Insert Successfully".equals(response.getMsgteacherinsert())) {
                    Toast.makeText(ctx,"Doubt submitted",Toast.LENGTH_SHORT).show();
                    // Closes the host activity once the doubt is accepted, unless the user has
                    // left it already.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                else {
                    Toast.makeText(ctx, "error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst(teacherid, content, dts));

        ApplicationApi.getRequestQueue().add(apiDataPoster);
    }

    private HashMap<String, String> getEventParmst(String teacherid, String content, String dts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacher", teacherid);
        params.put("content", content);
        // The company id is read from a static field on ContactUsActivity at request time. It goes
        // under the upper-case key COMP_ID, while other requests here use comp_id.
        params.put("COMP_ID", ContactUsActivity.compid);
        params.put("dates", dts);
        // This path never carries an image, so the image field is the fixed placeholder "-".
        params.put("animg", "-");
        return params;
    }

    /**
     * Builds a dialog offering camera or upload. Each choice starts its activity with teacherid,
     * comp_id, cont and dts, then dismisses the dialog and finishes the host. Any exception while
     * building or showing the dialog is only printed, and no dialog appears.
     */
    private void ShowPopupWindow(final String cts) {
        try {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            View view = inflater.inflate(R.layout.popupchooseimage, null);
            final android.app.AlertDialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The inflated view is attached straight to the already created dialog with zero
            // spacing on every side.
            dialog.setView(view, 0, 0, 0, 0);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            final ImageView abmView = (ImageView) view.findViewById(R.id.abm);
            final ImageView bankingView = (ImageView) view.findViewById(R.id.banking);
            LinearLayout cams = (LinearLayout) view.findViewById(R.id.cams);
            LinearLayout ups = (LinearLayout) view.findViewById(R.id.ups);

            cams.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(ctx, StartCamerachat.class);
                    intent.putExtra("teacherid", teacherid);
                    intent.putExtra("comp_id", ContactUsActivity.compid);
                    // An empty doubt becomes "-", so the cont extra is never an empty string.
                    if (impcom.getText().toString().equals("")) {
                        intent.putExtra("cont", "-");
                    }
                    else {
                        intent.putExtra("cont", impcom.getText().toString());
                    }
                    intent.putExtra("dts", cts);
                    ctx.startActivity(intent);
                    dialog.dismiss();
                    // The host is closed at once, so the started activity must finish the send
                    // itself from the extras it received.
                    getActivity().finish();
                }
            });
            ups.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(ctx, UploadImagechat.class);
                    intent.putExtra("teacherid", teacherid);
                    intent.putExtra("comp_id", ContactUsActivity.compid);
                    if (impcom.getText().toString().equals("")) {
                        intent.putExtra("cont", "-");
                    }
                    else {
                        intent.putExtra("cont", impcom.getText().toString());
                    }
                    intent.putExtra("dts", cts);
                    ctx.startActivity(intent);
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            builder.setView(view);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
