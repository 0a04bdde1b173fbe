/*
 * Shows a list of leave records for one comp_id. When the view is created, the fragment reads the
 * id from the static LeavApplicationActivity.cid and posts it to ApiUrl.leavesl through
 * ApiDataPoster on the shared Volley queue. The response handler copies each returned record into
 * data, reverses the list and binds it to the ListView through LeaveListAdapter. A non-success
 * reply or a network error shows only a toast.
 */
package com.obdavex.stxaviers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.LeaveListAdapter;
import com.obdavex.stxaviers.models.LeaveListModel;
import com.obdavex.stxaviers.models.Studentleave;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.LeavApplicationActivity;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ApprovalList extends Fragment {
    Context ctx;
    ArrayList<Studentleave> data;
    ListView leavelist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_approval_list, container, false);
        ctx = getActivity();
        leavelist = (ListView) view.findViewById(R.id.leavelist);
        // The list is created fresh on every view creation, so a recreated view does not append
        // onto old rows. It must exist before fetchLeaves runs, because the response callback adds
        // to it.
        data = new ArrayList<>();
        fetchLeaves(LeavApplicationActivity.cid);
        return view;
    }
    private void fetchLeaves(String compid) {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.leavesl, LeaveListModel.class, new Response.Listener<LeaveListModel>() {
            @Override
            public void onResponse(LeaveListModel response) {

                // Either signal counts as success. The constants come first in each comparison, so
                // a null OK or status falls through to the else branch instead of throwing.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                    Studentleave[] items = response.getStudentleave();
                    for (int i = 0; i < items.length; i++) {
                        // Each record is rebuilt from six of its getters, so a field outside these
                        // six does not reach the adapter.
                        data.add(new Studentleave(items[i].getDATE2(),items[i].getSUBMISSION_DATE(),items[i].getREASON(),items[i].getT1(),items[i].getDATE1(),items[i].getNAME()));
                    }

                    // Reverses the server's order. For example, records A, B, C arrive and are
                    // listed as C, B, A.
                    Collections.reverse(data);

                    LeaveListAdapter adap = new LeaveListAdapter(ctx, data);
                    leavelist.setAdapter(adap);

                } else {
                    Toast.makeText(ctx, "No Data Found", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));

        ApplicationApi.getRequestQueue().add(apiDataPoster);
    }

    /**
     * The request body carries a single key, comp_id.
     */
    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("comp_id", compid);
        return params;
    }
}
