package com.obdavex.stxaviers.imagegallerydetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Photogal;
import com.obdavex.stxaviers.utils.ApiUrl;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over the album's photos, opened at the tapped one. ImageDetailGallery passes
 * the list as the parcelable "data" extra and the index as the int "pos" extra.
 */
public class DetailActivity extends AppCompatActivity {
    ViewPager mViewPager;
    ArrayList<Photogal> data;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail);
        data = getIntent().getParcelableArrayListExtra("data");
        pos = getIntent().getIntExtra("pos", 0);

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.setCurrentItem(pos, false);
    }

    /**
     * One zoomable PhotoView per photo, made in code; the pager keeps only the pages near the
     * current one.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView img = new PhotoView(container.getContext());
            img.setBackgroundColor(Color.BLACK);
            // dontAnimate: a cross-fade drawable would be measured wrongly by PhotoView's zoom
            // matrix.
            Glide.with(DetailActivity.this)
                    .load(ApiUrl.gimgurl + data.get(position).getGPICS())
                    .thumbnail(0.5f)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Glide.clear((View) object);
            container.removeView((View) object);
        }
    }
}
