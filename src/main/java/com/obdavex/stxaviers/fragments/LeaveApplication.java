/*
 * Collects a leave reason plus a from date and a to date, checks them, and posts them with the
 * student's details and today's date to ApiUrl.leaves through the shared Volley queue.
 * onCreateView fills the name and class-section labels from LeavApplicationActivity's static
 * fields and registers this fragment as the click listener for submit and cancel. onClick
 * validates the input, converts the dates with toServerDate and calls submitLeave. submitLeave's
 * listener reports the result and clears the form on success.
 */
package com.obdavex.stxaviers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.LeaveAppModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.LeavApplicationActivity;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Leave application form. The student's id, name, class and section come from the static fields
 * of LeavApplicationActivity, which it sets before building its tabs. Dates are typed as
 * dd-MM-yyyy, the form the leave list shows, and sent as yyyy-MM-dd.
 */
public class LeaveApplication extends Fragment implements View.OnClickListener {
    Context ctx;
    TextView name,clssec;
    EditText reason,fromdate,todate;
    Button submit,cancel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_application, container, false);
        ctx = getActivity();
        name=(TextView) view.findViewById(R.id.name);
        clssec=(TextView) view.findViewById(R.id.clssec);
        reason=(EditText) view.findViewById(R.id.reason);
        fromdate=(EditText) view.findViewById(R.id.fromdate);
        todate=(EditText) view.findViewById(R.id.todate);
        submit=(Button) view.findViewById(R.id.submit);
        cancel=(Button) view.findViewById(R.id.cancel);
        // These static fields must be set before this view is created. The fragment reads them
        // here and again at submit time in getEventParms.
        name.setText(LeavApplicationActivity.nam);
        // Class and section are joined by a hyphen, so class 8 and section B show as "8-B".
        clssec.setText(LeavApplicationActivity.cls+"-"+LeavApplicationActivity.ses);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.submit) {
            // One message at a time, in the order the fields appear on the form.
            String from = toServerDate(fromdate.getText().toString().trim());
            String to = toServerDate(todate.getText().toString().trim());
            if (reason.getText().toString().trim().equals("")) {
                Toast.makeText(ctx,"Please Enter Reason",Toast.LENGTH_SHORT).show();
            } else if (fromdate.getText().toString().trim().equals("")) {
                Toast.makeText(ctx,"Please Enter From Date",Toast.LENGTH_SHORT).show();
            } else if (todate.getText().toString().trim().equals("")) {
                Toast.makeText(ctx,"Please Enter To Date",Toast.LENGTH_SHORT).show();
            } else if (from == null || to == null) {
                Toast.makeText(ctx,"Please Enter Date as DD-MM-YYYY",Toast.LENGTH_SHORT).show();
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String dts = df.format(Calendar.getInstance().getTime());
                submitLeave(reason.getText().toString().trim(), from, to, dts);
            }
        }
        // Not an else. Submit and cancel have distinct ids, so only one branch runs. Cancel closes
        // the whole activity, not just this tab.
        if(id==R.id.cancel) {
            getActivity().finish();
        }
    }

    /**
     * dd-MM-yyyy as typed (e.g. 7-3-2019 or 07-03-2019) to yyyy-MM-dd as sent; null when the text
     * is not such a date.
     */
    private String toServerDate(String typed) {
        // Takes one or two digits for day and month, so 7-3-2019 passes. Slashes or a two-digit
        // year are refused here, before any parsing. The caller has already trimmed outer spaces.
        if (!typed.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            return null;
        }
        SimpleDateFormat in = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Not lenient, so 31-02-2019 is refused instead of rolling over into March.
        in.setLenient(false);
        try {
            // Parses and then reformats, so 7-3-2019 becomes 2019-03-07. Out-of-range values such
            // as 13-13-2019 throw ParseException and give null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(in.parse(typed));
        } catch (ParseException e) {
            return null;
        }
    }

    private void submitLeave(String rsn, String from, String to, String dts) {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.leaves, LeaveAppModel.class, new Response.Listener<LeaveAppModel>() {
            @Override
            public void onResponse(LeaveAppModel response) {

                // Any one of these three reply fields marks success. Every other reply shows
                // "error" and keeps the typed text.
                if ("200".equals(response.getOK()) ||
                        "Success".equals(response.getStatus()) ||
                        "Insert Successfully".equals(response.getStudentleaveinsert())) {
                    Toast.makeText(ctx,"Application submitted",Toast.LENGTH_SHORT).show();
                    // The form stays open for another application.
                    reason.setText("");
                    fromdate.setText("");
                    todate.setText("");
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
        }, getEventParms(rsn, from, to, dts));

        ApplicationApi.getRequestQueue().add(apiDataPoster);
    }

    private HashMap<String, String> getEventParms(String rsn, String from, String to, String dts) {
        HashMap<String, String> params = new HashMap<>();
        // comp_id is the key the leave list (ApprovalList) asks by, so the new row is found again.
        params.put("comp_id", LeavApplicationActivity.cid);
        params.put("NAME", LeavApplicationActivity.nam);
        params.put("CLASS_N", LeavApplicationActivity.cls);
        params.put("SECTION_N", LeavApplicationActivity.ses);
        params.put("REASON", rsn);
        // DATE1 and DATE2 carry the converted from and to dates in yyyy-MM-dd form.
        // SUBMISSION_DATE is the device's current date in the same form.
        params.put("DATE1", from);
        params.put("DATE2", to);
        params.put("SUBMISSION_DATE", dts);
        return params;
    }
}
