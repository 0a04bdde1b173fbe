/*
 * Shows the photos of one album in a three-column grid and opens DetailActivity on a tap. onCreate
 * reads the album id from the "pos" extra, sets up the grid and calls fetchPhotos, whose request
 * carries that id through getEventParmst. The success callback appends to data and attaches a
 * GalleryAdapter. The click listener passes that same data list and the tapped index to
 * DetailActivity, so grid positions and list indices must stay aligned.
 */
package com.obdavex.stxaviers.imagegallerydetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.ImgDetailsModel;
import com.obdavex.stxaviers.models.Photogal;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageDetailGallery extends AppCompatActivity {
    RecyclerView mRecyclerView;

    GalleryAdapter mAdapter;
    String albumId;
    String gname,sclcode;
    ArrayList<Photogal> data = new ArrayList<>();
    String colm, autos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_gallery);
        // The extra is turned into text with String.valueOf, so a numeric extra such as 7 is sent
        // as "7".
        albumId = String.valueOf(getIntent().getExtras().get("pos"));
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        fetchPhotos();
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(ImageDetailGallery.this, DetailActivity.class);
                // The whole list is passed so the detail screen can page through every photo,
                // starting at the tapped position. This call requires Photogal to be Parcelable.
                i.putParcelableArrayListExtra("data", data);
                i.putExtra("pos", position);
                startActivity(i);
            }
        }));

    }

    private void fetchPhotos() {
        ApiDataPoster<ImgDetailsModel> request = new ApiDataPoster<>(ApiUrl.salbumimg, ImgDetailsModel.class,
                new Response.Listener<ImgDetailsModel>() {
                    @Override
                    public void onResponse(ImgDetailsModel response) {
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Photogal[] photogals=response.getPhotogal();
                            // Only the picture id and image fields are copied into the new
                            // records. Until this reply arrives, data is empty and no adapter is
                            // set, so there is nothing to tap.
                            for (int i=0;i<photogals.length;i++){
                                data.add(new Photogal(photogals[i].getPIC_ID(),photogals[i].getGPICS()));
                            }
                            // A new adapter is built for each successful reply, over the same data
                            // list that the click listener hands on.
                            mAdapter = new GalleryAdapter(ImageDetailGallery.this, data);
                            mRecyclerView.setAdapter(mAdapter);
                        } else
                            Toast.makeText(ImageDetailGallery.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows the Volley error's own text, and the grid stays empty.
                Toast.makeText(ImageDetailGallery.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmst());

        ApplicationApi.getRequestQueue().add(request);

    }

    private HashMap<String, String> getEventParmst() {
        HashMap<String, String> params = new HashMap<>();
        // The album id is sent under the key "ALU_ID" and is the only parameter.
        params.put("ALU_ID", albumId);

        return params;
    }



}
