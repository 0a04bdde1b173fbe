/*
 * Stand-in for ExFilePicker 1.x's ru.bartwell.exfilepicker.ExFilePickerActivity (registries serve
 * only ExFilePicker 2.x, which has no such class). It is not the library: a small picker with the
 * behaviour this app relies on (utils/UploadImagechat). It must be declared in the app's manifest.
 */
package ru.bartwell.exfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the files (not folders) directly in external storage, sorted by name. Tapping one
 * finishes with RESULT_OK and an ExFilePickerParcelObject (that folder + "/", the tapped name,
 * count 1) under the key ExFilePickerParcelObject.class.getCanonicalName(). Back finishes with
 * RESULT_CANCELED and no data. Extras such as "ViewType" are ignored. The views are built in
 * code, so the picker needs no resources of its own.
 */
public class ExFilePickerActivity extends Activity {
    private File folder;
    private final List<String> names = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folder = Environment.getExternalStorageDirectory();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("No files found");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        empty.setPadding(pad, pad, pad, pad);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(names.get(position));
            }
        });
        root.addView(empty, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    private void pick(String name) {
        List<String> picked = new ArrayList<String>();
        picked.add(name);
        String path = folder.getAbsolutePath();
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        Intent result = new Intent();
        result.putExtra(ExFilePickerParcelObject.class.getCanonicalName(),
                new ExFilePickerParcelObject(path, picked, 1));
        setResult(RESULT_OK, result);
        finish();
    }
}
