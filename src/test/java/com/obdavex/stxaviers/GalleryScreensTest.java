/*
 * Tests the gallery path from the album grid on dashboard tile 19, to an album's photo grid, to a
 * full-screen photo pager. They check the listed texts, and that the images were fetched, by
 * comparing the paths the server reports as served. For the pager, they check the address Glide
 * was asked to load, read by reflection from the request stored in the page view's tag. An album
 * with no photos must give a refusal toast and leave the photo grid empty.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.obdavex.stxaviers.imagegallerydetail.DetailActivity;
import com.obdavex.stxaviers.imagegallerydetail.ImageDetailGallery;
import com.obdavex.stxaviers.studentactivitypages.StudentGallery;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Job 24: the albums grid, an album's photos grid and the full-screen photo pager. */
public class GalleryScreensTest extends ScreenTestBase {

    /**
     * The image base the server's rows point to; each expected address is this plus a file name.
     */
    private static final String GALLERY = "https://mobapp.school-portal.example/gallery/";

    /** The page the pager shows now, once it holds a picture. */
    private static ImageView shownPage(ViewPager pages) {
        // The one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        ImageView[] shown = new ImageView[1];
        await("page", () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                // The current page is the child whose left edge equals the pager's scroll offset;
                // the other children are neighbouring pages kept off screen.
                if (page.getLeft() == pages.getScrollX()) shown[0] = (ImageView) page;
            }
            // It also requires a drawable, so the wait lasts until Glide has put something into
            // the page.
            return shown[0] != null && shown[0].getDrawable() != null;
        });
        return shown[0];
    }

    /** The address Glide 3 was asked to load into the view (its request is the view's tag). */
    private static Object glideAddress(View view) {
        Object request = view.getTag();
        // With a thumbnail, the tag holds a coordinator, and the address sits on its full request.
        if (request instanceof ThumbnailRequestCoordinator) request = field(request, "full");
        return field(request, "model");
    }

    @Test
    public void anAlbumOpensItsPhotosAndAPhotoOpensThePagerThere() {
        StudentGallery albums = tile(dashboard(), 19, StudentGallery.class);
        GridView grid = albums.findViewById(R.id.grids);
        await("albums", () -> grid.getAdapter() != null);
        assertEquals("Annual Day 2026 | \nSports Meet | \n", rows(grid));
        // Album covers count as loaded only once the server has served both image paths.
        await("covers", () -> server.served().containsAll(Arrays.asList("/gallery/album_annual_day.png", "/gallery/album_sports_meet.png")));

        // Index 1 is Sports Meet, whose two photos are expected below.
        tap(grid, 1);
        ImageDetailGallery photos = next(albums, ImageDetailGallery.class);
        RecyclerView cells = photos.findViewById(R.id.list);
        await("photos", () -> cells.getChildCount() == 2
                && server.served().containsAll(Arrays.asList("/gallery/sports_meet_1.png", "/gallery/sports_meet_2.png")));

        // Touching the second photo opens the pager at index 1, so sports_meet_2 is shown first.
        touch(cells, 1);
        ViewPager pages = next(photos, DetailActivity.class).findViewById(R.id.container);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(GALLERY + "sports_meet_2.png", glideAddress(shownPage(pages)));
        // Passing false skips the animation, so the scroll offset matches page 0 at once.
        pages.setCurrentItem(0, false);
        assertEquals(GALLERY + "sports_meet_1.png", glideAddress(shownPage(pages)));
    }

    @Test
    public void anAlbumWithoutPhotosSaysSo() {
        // The added album has only an id and no photo rows, and it becomes the third cell, index
        // 2.
        server.addRow("photoalbum", Collections.singletonMap("ALU_ID", "3"));
        StudentGallery albums = tile(dashboard(), 19, StudentGallery.class);
        GridView grid = albums.findViewById(R.id.grids);
        await("albums", () -> grid.getAdapter() != null);
        tap(grid, 2);
        ImageDetailGallery photos = next(albums, ImageDetailGallery.class);
        await("refusal", () -> "No Data Found".equals(toast()));
        // The grid never gets an adapter when the album's reply has no photos.
        assertNull(((RecyclerView) photos.findViewById(R.id.list)).getAdapter());
    }
}
