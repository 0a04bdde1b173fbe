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
import com.obdavex.stxaviers.adapter.ChatToPrincipalAdapter;
import com.obdavex.stxaviers.models.ComplainListModel;
import com.obdavex.stxaviers.models.Stucomplaint;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.studentactivitypages.ClassTeacherChat;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lists the complaints sent to the class teacher for the id held in ClassTeacherChat.compid. The
 * rows arrive asynchronously and are shown once the request answers.
 */
public class ClassTeacherMessegeList extends Fragment {

    ListView lv;
    ArrayList<Stucomplaint> list;
    Context ctx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the principal's list tab.
        View view = inflater.inflate(R.layout.fragment_principal_messege_list, container, false);
        ctx = getActivity();
        // A new list on every view creation, so a recreated view does not append to old rows.
        list = new ArrayList<>();
        lv = (ListView) view.findViewById(R.id.lv);
        fetchComplaints(ClassTeacherChat.compid);
        return view;
    }

    private void fetchComplaints(String compid) {
        ApiDataPoster<ComplainListModel> request = new ApiDataPoster<>(ApiUrl.tcl, ComplainListModel.class,
                new Response.Listener<ComplainListModel>() {
                    @Override
                    public void onResponse(ComplainListModel response) {
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Stucomplaint[] data = response.getStucomplaint();
                            for (int i = 0; i < data.length; i++) {
                                // ChatToPrincipalAdapter splits DATE1 on "-" as it is, so only the
                                // yyyy-MM-dd part is kept: "2019-03-07T10:30:00" shows as
                                // 07-03-2019.
                                String dt = data[i].getDATE1();
                                if (dt != null && dt.indexOf('T') > 0) {
                                    dt = dt.substring(0, dt.indexOf('T'));
                                }
                                list.add(new Stucomplaint(data[i].getComments(), data[i].getSUBJECT_NAME(), data[i].getCOMP_ID(), dt));
                            }
                            // newest messages first
                            Collections.reverse(list);
                            ChatToPrincipalAdapter adapter = new ChatToPrincipalAdapter(ctx, list);
                            lv.setAdapter(adapter);
                        } else
                            Toast.makeText(ctx, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParms(compid));

        ApplicationApi.getRequestQueue().add(request);

    }

    private HashMap<String, String> getEventParms(String compid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("comp_id", compid);
        // c_type "1": complaints to the class teacher, as ClassTeacherComplainForm posts them.
        params.put("c_type", "1");
        return params;
    }
}
