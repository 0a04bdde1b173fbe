/*
 * Loads the message list for one complaint id and shows it in a ListView. onCreateView inflates
 * the layout, resets the list and calls fetchComplaints with the id read from
 * PrincipalChat.compid. fetchComplaints queues a request whose parameters come from getEventParms,
 * and its success callback fills the list and sets a ChatToTeacherAdapter on lv. ctx, list and lv
 * are all assigned before the request is queued, because the callbacks use them.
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
import com.obdavex.stxaviers.adapter.ChatToTeacherAdapter;
import com.obdavex.stxaviers.models.ComplainListModel;
import com.obdavex.stxaviers.models.Stucomplaint;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.PrincipalChat;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PrincipalMessegeList extends Fragment {

    ListView lv;
    ArrayList<Stucomplaint> list;
    Context ctx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_principal_messege_list, container, false);
        ctx = getActivity();
        // A fresh list is built each time the view is created, so a recreated view does not add
        // onto the rows of the previous one.
        list = new ArrayList<>();
        lv = (ListView) view.findViewById(R.id.lv);
        fetchComplaints(PrincipalChat.compid);
        return view;
    }

    private void fetchComplaints(String compid) {
        ApiDataPoster<ComplainListModel> request = new ApiDataPoster<>(ApiUrl.tcl, ComplainListModel.class,
                new Response.Listener<ComplainListModel>() {
                    @Override
                    public void onResponse(ComplainListModel response) {
                        // Either marker counts as success. Any other reply shows "No Data Found"
                        // and leaves the list empty and no adapter set.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Stucomplaint[] data = response.getStucomplaint();
                            for (int i = 0; i < data.length; i++) {
                                // Only the comments, subject name, complaint id and date are
                                // copied into the new records.
                                list.add(new Stucomplaint(data[i].getComments(), data[i].getSUBJECT_NAME(), data[i].getCOMP_ID(), data[i].getDATE1()));
                            }
                            // newest messages first
                            Collections.reverse(list);
                            // A new adapter is built for each successful reply rather than
                            // updating an existing one.
                            ChatToTeacherAdapter adapter = new ChatToTeacherAdapter(ctx, list);
                            lv.setAdapter(adapter);
                        } else
                            Toast.makeText(ctx, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows the Volley error's own text.
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));

        ApplicationApi.getRequestQueue().add(request);

    }

    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("comp_id", compid);
        // c_type is always sent as the fixed value "2" alongside the complaint id.
        params.put("c_type", "2");
        return params;
    }
}
