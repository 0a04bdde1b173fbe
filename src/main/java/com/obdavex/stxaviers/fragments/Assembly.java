/*
 * Shows assembly entries in a list above a zoomable photo. When the view is created, two
 * independent requests go out with an empty body: one to ApiUrl.assemblyimg for the photo and one
 * to ApiUrl.assembliesl for the entries. Their replies may arrive in either order, and each
 * updates only its own view. The photo loads through Glide into assimg, and a PhotoViewAttacher
 * keeps zoom and pan fitted to it. Non-success replies and errors show only a toast.
 */
package com.obdavex.stxaviers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.AssemblyitemAdapter;
import com.obdavex.stxaviers.models.AssModel;
import com.obdavex.stxaviers.models.AssPicModel;
import com.obdavex.stxaviers.models.Assemblypic;
import com.obdavex.stxaviers.models.Schassembly;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Assembly extends Fragment {
    Context ctx;
    /**
     * Filled and reversed by getAss's response, then handed to AssemblyitemAdapter.
     */
    List<Schassembly> data;
    ListView lvs;
    ImageView assimg;
    /**
     * Gives assimg pinch-zoom and pan. It has to be told through update() whenever the drawable
     * changes.
     */
    PhotoViewAttacher pAttacher;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assembly, container, false);
        ctx = getActivity();

        assimg = (ImageView) view.findViewById(R.id.assimg);
        // The zoom attacher is bound to the ImageView before any photo has loaded, and updated
        // again as each photo is shown.
        pAttacher = new PhotoViewAttacher(assimg);
        pAttacher.update();
        lvs = (ListView) view.findViewById(R.id.lvs);
        data = new ArrayList<>();
        // The photo request is queued first, but Volley does not guarantee which reply returns
        // first.
        getAssimg();
        getAss();
        return view;
    }
    private void getAss() {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.assembliesl, AssModel.class, new Response.Listener<AssModel>() {
            @Override
            public void onResponse(AssModel response) {

                // OK equal to "200" or status equal to "Success" counts as success. Null fields
                // fall to the toast.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                    Schassembly[] items = response.getSchassembly();
                    for (int i = 0; i < items.length; i++) {
                        // Each entry is rebuilt from five getters, in the constructor's parameter
                        // order.
                        data.add(new Schassembly(items[i].getN_section(),items[i].getHeading(),items[i].getN_class(),items[i].getStdname(),items[i].getContent()));
                    }

                    // Reverses the server's order. Entries P, Q, R are listed as R, Q, P.
                    Collections.reverse(data);

                    AssemblyitemAdapter adap = new AssemblyitemAdapter(ctx, data);
                    lvs.setAdapter(adap);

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
     * Both requests share this empty parameter map.
     */
    private HashMap<String, String> getEventParms() {
        HashMap<String, String> params = new HashMap<>();

        return params;
    }
    private void getAssimg() {
        ApiDataPoster apiDataPoster = new ApiDataPoster<>(ApiUrl.assemblyimg, AssPicModel.class, new Response.Listener<AssPicModel>() {
            @Override
            public void onResponse(AssPicModel response) {

                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {

                    // Every item targets the same ImageView, so the view shows one photo at a
                    // time, and with several items later loads replace earlier ones.
                    Assemblypic[] item = response.getAssemblypic();
                    for (int i = 0; i < item.length; i++) {
                        // The photo name is appended directly to the base URL with no separator
                        // added, so the base must already end where the name belongs.
                        String photoUrl=ApiUrl.assmblyimageurl+item[i].getPhoto();
                        // The request first shows a half-size thumbnail, then cross-fades to the
                        // full image. It caches both source and result on disk but skips the
                        // memory cache, so each load reads from disk or the network.
                        Glide.with(ctx)
                                .load(photoUrl)
                                .thumbnail(0.5f)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true)
                                .into(new GlideDrawableImageViewTarget(assimg) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        // The attacher fits zoom and pan to the photo now shown.
                                        pAttacher.update();
                                    }
                                });
                    }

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
}
