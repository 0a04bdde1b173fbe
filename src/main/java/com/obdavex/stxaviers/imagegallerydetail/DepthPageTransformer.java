/*
 * Page transformer for a ViewPager that gives a depth effect. position is the page's offset from
 * the centre in page widths. The page sliding out to the left stays at full size, while the page
 * at positive positions fades, shrinks toward MIN_SCALE and is held in place against the scroll.
 */
package com.obdavex.stxaviers.imagegallerydetail;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) {
            // [-1,0]
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            // (0,1]

            view.setAlpha(1 - position);

            // Cancels the pager's own slide so this page stays put while its neighbour covers it.
            // For example, at position 0.5 it is shifted back by half a width.
            view.setTranslationX(pageWidth * -position);

            // Scale runs linearly from 1 at position 0 down to MIN_SCALE at position 1. At 0.5 it
            // is 0.75 + 0.25 × 0.5 = 0.875, while alpha is 0.5.
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
