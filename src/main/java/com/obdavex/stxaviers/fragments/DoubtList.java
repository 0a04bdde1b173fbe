/*
 * Fetches the doubts for one student id and shows them in a ListView. onCreateView calls
 * fetchDoubts with ContactUsActivity.compid, so that field must be set before the view is created.
 * fetchDoubts posts COMP_ID to ApiUrl.msts through the shared Volley queue. The success listener
 * copies each returned Msgtostu, reverses the order and sets a fresh DoubtAdapter.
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
import com.obdavex.stxaviers.adapter.DoubtAdapter;
import com.obdavex.stxaviers.models.MsgReplyList;
import com.obdavex.stxaviers.models.Msgtostu;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.ContactUsActivity;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lists the doubts sent for the student in ContactUsActivity.compid, each with the teacher's
 * answer, newest first.
 */
public class DoubtList extends Fragment {
    Context ctx;
    ListView doubtlist;
    /**
     * Filled only inside the response listener. A new DoubtAdapter is built over it each time a
     * response arrives.
     */
    ArrayList<Msgtostu> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doubt_list, container, false);
        ctx = getActivity();
        doubtlist = (ListView) view.findViewById(R.id.doubtlist);
        // A new list on every view creation, so a recreated view does not append to old rows.
        data = new ArrayList<>();
        fetchDoubts(ContactUsActivity.compid);
        return view;
    }

    private void fetchDoubts(String compid) {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.msts, MsgReplyList.class, new Response.Listener<MsgReplyList>() {
            @Override
            public void onResponse(MsgReplyList response) {

                // An OK value of "200" or a status of "Success" counts as success. A response with
                // neither shows "No Data Found" and leaves the list as it was.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                    Msgtostu[] items = response.getMsgtostu();
                    // Relies on getMsgtostu() returning an array once the status check passes. An
                    // empty array gives an empty list, with the adapter still set.
                    for (int i = 0; i < items.length; i++) {
                        // Each item is rebuilt through the eight-argument constructor, in the
                        // argument order it expects, copying the server object's fields into a new
                        // Msgtostu.
                        data.add(new Msgtostu(items[i].getStaff_name(), items[i].getTeacher(), items[i].getContent1(), items[i].getAnsimg(),
                                items[i].getCOMP_ID(), items[i].getDates(), items[i].getAnimg(), items[i].getContent()));
                    }

                    // newest doubts first
                    Collections.reverse(data);

                    DoubtAdapter adap = new DoubtAdapter(ctx, data);
                    doubtlist.setAdapter(adap);

                } else {
                    Toast.makeText(ctx, "No Data Found", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the VolleyError's toString text as it is.
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));

        ApplicationApi.getRequestQueue().add(apiDataPoster);
    }

    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> params = new HashMap<>();
        // Upper-case COMP_ID, the key AskDoubt and the upload screens insert doubts under.
        params.put("COMP_ID", compid);
        return params;
    }
}
