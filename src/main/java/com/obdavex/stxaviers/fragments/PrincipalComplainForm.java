/*
 * Shows a complaint form addressed to the principal, fills its header from PrincipalChat's static
 * name, class and section, and on submit sends the reason, comments, today's date and complaint
 * type "2" for PrincipalChat.compid. onCreateView binds the views and registers the fragment as
 * the click listener for both buttons. onClick validates the two fields, then submitComplaint
 * builds the request with the map from getEventParms and queues it on ApplicationApi's shared
 * Volley queue. On success the reply listener shows a toast and closes the host activity; cancel
 * closes it without sending anything.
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
import com.obdavex.stxaviers.models.ComplainModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.PrincipalChat;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Complaint form sent to the principal. The name, class and section shown come from static fields
 * on PrincipalChat, which must be set before this view is created.
 */
public class PrincipalComplainForm extends Fragment implements View.OnClickListener {
    /**
     * Host activity captured in onCreateView; every toast in this fragment uses it, including
     * those shown from the network callbacks.
     */
    Context ctx;
    TextView name,clssec;
    EditText reason,impcom;
    Button submit,cancel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same form layout as the class teacher's complaint tab.
        View view = inflater.inflate(R.layout.fragment_class_teacher_complain_form, container, false);
        ctx = getActivity();
        name=(TextView) view.findViewById(R.id.name);
        clssec=(TextView) view.findViewById(R.id.clssec);
        reason=(EditText) view.findViewById(R.id.reason);
        impcom=(EditText) view.findViewById(R.id.impcom);
        submit=(Button) view.findViewById(R.id.submit);
        cancel=(Button) view.findViewById(R.id.cancel);
        name.setText(PrincipalChat.names);
        // Class and section are joined with a hyphen, so class "7" and section "B" show as "7-B".
        clssec.setText(PrincipalChat.clss+"-"+PrincipalChat.sess);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Submit and cancel are checked with two separate ifs; their ids differ, so at most one
        // branch runs per click.
        int id=v.getId();
        if (id==R.id.submit) {
            // Reason is checked first, so only one message appears when both fields are empty.
            if (reason.getText().toString().equals("")) {
                Toast.makeText(ctx,"Please Enter Reason",Toast.LENGTH_SHORT).show();
            } else {
                if (impcom.getText().toString().equals("")) {
                    Toast.makeText(ctx,"Please give comments",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Taken at the moment of submission and formatted as a zero-padded four-digit
                    // year, month and day, which becomes the DATE1 value.
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String dts = df.format(c);
                    // Only the exact empty string is rejected above, so a field holding only
                    // spaces passes and is sent as typed.
                    submitComplaint(PrincipalChat.compid,reason.getText().toString(),impcom.getText().toString(),dts);
                }
            }
        }
        if(id==R.id.cancel) {
            getActivity().finish();
        }
    }

    private void submitComplaint(String compid,String sub, String comm, String dts) {
        // The reply reaches onResponse typed as a ComplainModel, matching the class passed here,
        // and the map from getEventParms is handed over as the request's parameters.
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.clto, ComplainModel.class, new Response.Listener<ComplainModel>() {
            @Override
            public void onResponse(ComplainModel response) {

                // Any one of three reply fields counts as success: OK "200", status "Success", or
                // complaintinsert "Insert Successfully". The constants sit on the left of equals,
                // so a null field is a non-match rather than a crash, and a reply matching none
                // gets the error toast.
                if ("200".equals(response.getOK()) ||
                        "Success".equals(response.getStatus()) ||
                        "Insert Successfully".equals(response.getComplaintinsert())) {
                    Toast.makeText(ctx,"Application submitted",Toast.LENGTH_SHORT).show();
                    // Closes the host activity once the complaint is accepted, unless the user
                    // has left it already.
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
                // The toast shows the VolleyError's string form. Nothing is retried and the form
                // stays open with its text, so the user can submit again.
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid,sub,comm,dts));

        // Queuing starts the send. onClick returns at once, and the outcome arrives later through
        // the listeners above.
        ApplicationApi.getRequestQueue().add(apiDataPoster);
    }

    private HashMap<String, String> getEventParms(String compid,String sub, String comm, String dts) {
        HashMap<String, String> params = new HashMap<>();
        // Keys are the names the server receives: comp_id, SUBJECT_NAME (holding the reason),
        // comments, c_type and DATE1.
        params.put("comp_id",compid);
        params.put("SUBJECT_NAME",sub);
        params.put("comments",comm);
        // c_type "2": complaints to the principal, the type PrincipalMessegeList reads.
        params.put("c_type","2");
        params.put("DATE1",dts);
        return params;
    }
}
