/*
 * Opens a gallery screen that finds its grid, reads the pos value from the launching intent as
 * text and starts an empty list of gallery items.
 */
package com.obdavex.stxaviers.studentactivitypages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.adapter.StudentGalleryGrids;
import com.obdavex.stxaviers.models.StudentGaleeryModel;

import java.util.ArrayList;
import java.util.List;

public class ImageGallery extends AppCompatActivity {
GridView grids;
    StudentGalleryGrids adapter;
    List<StudentGaleeryModel> data;
    String pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        Bundle b = getIntent().getExtras();
         grids=(GridView)findViewById(R.id.grids);
        // Extras must be present because b is dereferenced; String.valueOf turns an absent pos
        // into the text "null".
        pos= String.valueOf(b.get("pos"));
        data=new ArrayList<StudentGaleeryModel>();



    }
}
