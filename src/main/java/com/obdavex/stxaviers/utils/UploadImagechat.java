/*
 * Lets the user pick a file with an external file picker, preview it, and send a renamed copy of
 * it along with a message to a teacher. onCreate reads the message fields from the intent extras,
 * fixes a timestamped copy name and opens the picker. onActivityResult stores the picked path and
 * its extension, and shows either the image or the path. Tapping upload branches on that
 * extension: it writes a copy into a School_App folder on external storage, starts sending it, and
 * once that succeeds posts the message naming the copy. Upload depends on a pick having already
 * set paths and exts.
 */
package com.obdavex.stxaviers.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.MsgToTeacherModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import ru.bartwell.exfilepicker.ExFilePickerActivity;
import ru.bartwell.exfilepicker.ExFilePickerParcelObject;

public class UploadImagechat extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the picker; onActivityResult acts only on results carrying this code.
     */
    private static final int EX_FILE_PICKER_RESULT = 0;
    Button browse;

    /**
     * Last path segment of paths, used only to find the extension.
     */
    String pickedName;
    /**
     * Text after the last dot of the picked name, compared case-sensitively, so "JPG" matches no
     * upload branch.
     */
    String exts;
    /**
     * Full path of the picked file, built in onActivityResult and read again in onClick.
     */
    String paths;
    ImageView mImage;
    Button upload;
    TextView filename;
    /**
     * Holds the re-encoded image bytes before they are written to the copy.
     */
    ByteArrayOutputStream bytes;
    /**
     * Set once per activity instance, so every upload from this screen writes to, and overwrites,
     * the same base name.
     */
    String copyName;
    int index;
    /**
     * This field and the next few come from the intent extras and are sent unchanged as the
     * message parameters; they stay null if there are no extras.
     */
    String teacherid;
    String compid;
    String conts;
    String dates;
    String scl_code;
    String pdate;
    String qid;
    String user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            teacherid = b.getString("teacherid");
            compid = b.getString("comp_id");
            conts = b.getString("cont");
            pdate = b.getString("dts");

        }
        // Date and time are formatted from two separate Calendar reads, giving "school_" plus
        // eight date digits and six time digits.
        String date =new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        String time = new SimpleDateFormat("HHmmss").format(Calendar.getInstance().getTime());
        String prefix= "school_";
        copyName=prefix+date+time;
        // Creates the folder every copy is written into; mkdirs simply returns false when it
        // already exists.
        new File(Environment.getExternalStorageDirectory(), "School_App").mkdirs();
        Intent intent = new Intent(getApplicationContext(), ExFilePickerActivity.class);

        intent.putExtra("ViewType", 1);
        // The picker is launched before the views are bound, but its result only arrives after
        // onCreate returns, so the views are ready by then.
        startActivityForResult(intent, EX_FILE_PICKER_RESULT);

        upload = (Button) findViewById(R.id.upload);
        upload = (Button) findViewById(R.id.upload);

        mImage = (ImageView) findViewById(R.id.camera_image);

        filename = (TextView) findViewById(R.id.filename);
        upload.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EX_FILE_PICKER_RESULT) {
            if (data != null) {
                ExFilePickerParcelObject object = data.getParcelableExtra(ExFilePickerParcelObject.class.getCanonicalName());
                // A cancelled or empty pick leaves paths and exts as they were.
                if (object.count > 0) {
                    StringBuilder builder = new StringBuilder();

                    // Several picked names are joined with ", ", so picking "a.jpg" and "b.png"
                    // yields one string ending in "a.jpg, b.png".
                    for (int i = 0; i < object.count; i++) {
                        builder.append(object.names.get(i));
                        if (i < object.count - 1)
                            builder.append(", ");
                    }
                    // The picker's path is prepended directly, with no separator added. For a
                    // multiple pick, paths is not a single real file and exts comes from the last
                    // name ("png" in the example above).
                    paths = object.path + builder.toString();
                    pickedName = paths.substring(paths.lastIndexOf("/") + 1);
                    String[] nameParts = pickedName.split("\\.");
                    exts = nameParts[nameParts.length - 1];
                    // jpg and png are decoded for preview; a file that fails to decode gives a
                    // null bitmap, which clears the image view.
                    if(exts.equals("jpg")){
                        Bitmap bitmap = BitmapFactory.decodeFile(paths);
                        mImage.setImageBitmap(bitmap);
                        filename.setVisibility(View.INVISIBLE);
                        mImage.setVisibility(View.VISIBLE);
                    }
                    else if(exts.equals("png")){
                        Bitmap bitmap = BitmapFactory.decodeFile(paths);
                        mImage.setImageBitmap(bitmap);
                        filename.setVisibility(View.INVISIBLE);
                        mImage.setVisibility(View.VISIBLE);
                    }
                    else if(exts.equals("pdf")){
                        // A pdf has no preview, so its full path is shown as text instead.
                        filename.setVisibility(View.VISIBLE);
                        mImage.setVisibility(View.INVISIBLE);
                    filename.setText(paths);
                    }
                    else{
                        // Any other extension only switches the views and sets no image.
                        filename.setVisibility(View.INVISIBLE);
                        mImage.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload) {

            // Written with the constant first, so a null exts (nothing picked yet) is simply false
            // and falls through to the final else.
            if ("jpg".equals(exts)) {

                // From Android M on, the storage permission must be granted at run time before the
                // copy can be written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        // The image is decoded and re-encoded rather than copied byte for byte, so
                        // the copy may differ in size from the original.
                        Bitmap bitmap = BitmapFactory.decodeFile(paths);
                        if (bitmap == null) {
                            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mImage.setImageBitmap(bitmap);
                        bytes = new ByteArrayOutputStream();
                        // Quality 100 is the highest JPEG quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".jpg");
                            try {
                                // createNewFile returns false if a file from an earlier upload
                                // exists; the stream below truncates and overwrites it anyway.
                                copy.createNewFile();
                                FileOutputStream fos = new FileOutputStream(copy);
                                fos.write(bytes.toByteArray());
                                fos.close();


                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Same path as copy, built again for the upload.
                            File file = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".jpg");
                            uploadThenPost(file, copyName + ".jpg");
                            // finish runs as soon as the upload has been started, not when it
                            // completes; the view updates below still run on the finishing
                            // activity.
                            finish();
                        filename.setVisibility(View.INVISIBLE);
                        mImage.setVisibility(View.VISIBLE);
                    } else {

                        // Nothing is copied in this case; once permission is granted the user must
                        // tap upload again.
                        requestPermission();
                    }
                    // Uploaded above or waiting for the permission
                    return;
                }

                // Below Android M, storage permission is granted at install, so no check is made.
                Bitmap bitmap = BitmapFactory.decodeFile(paths);
                if (bitmap == null) {
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                mImage.setImageBitmap(bitmap);
                bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".jpg");
                        try {
                            copy.createNewFile();
                            FileOutputStream fos = new FileOutputStream(copy);
                            fos.write(bytes.toByteArray());
                            fos.close();


                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File file = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".jpg");
                        uploadThenPost(file, copyName + ".jpg");
                finish();
                filename.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
            } else if ("png".equals(exts)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(paths);
                        if (bitmap == null) {
                            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mImage.setImageBitmap(bitmap);
                        bytes = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument has no effect here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".png");
                        try {
                            copy.createNewFile();
                            FileOutputStream fos = new FileOutputStream(copy);
                            fos.write(bytes.toByteArray());
                            fos.close();


                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File file = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".png");

                        uploadThenPost(file, copyName + ".png");
                        finish();
                        filename.setVisibility(View.INVISIBLE);
                        mImage.setVisibility(View.VISIBLE);
                    } else {

                        requestPermission();
                    }
                    // Uploaded above or waiting for the permission
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(paths);
                if (bitmap == null) {
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                mImage.setImageBitmap(bitmap);
                bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".png");
                try {
                    copy.createNewFile();
                    FileOutputStream fos = new FileOutputStream(copy);
                    fos.write(bytes.toByteArray());
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".png");
                uploadThenPost(file, copyName + ".png");
                finish();
                filename.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);

            }

            else if ("pdf".equals(exts)) {
                // Unlike the image branches, pdf bytes are copied without decoding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        File picked = new File(paths);
                        try {
                            InputStream ios = new FileInputStream(picked);
                            // The buffer is sized from the file length cast to int, so the whole
                            // file is held in memory at once.
                            byte[] buffer = new byte[(int) picked.length()];
                            int read = 0;
                            // Reads repeatedly until the buffer is full or the stream ends (-1).
                            // For example, a 5000-byte file read in chunks of 4096 and then 904
                            // bytes reaches 5000 and stops. For an empty file the buffer length is
                            // 0, the first read returns 0, and the loop breaks, giving an empty
                            // copy.
                            for (int readNum; (readNum = ios.read(buffer, read, buffer.length - read)) >= 0; ) {
                                read = read + readNum;
                                if (read >= buffer.length) {
                                    break;
                                }
                            }
                            ios.close();
                            File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".pdf");
                            FileOutputStream fos = new FileOutputStream(copy);
                            fos.write(buffer);
                            fos.close();
                            // File.separator is "/" on Android, so this is the same path as copy.
                            File file = new File(Environment.getExternalStorageDirectory(), "School_App" + File.separator+ copyName + ".pdf");
                            uploadThenPost(file, copyName + ".pdf");

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filename.setVisibility(View.VISIBLE);
                        // Puts a fixed drawable into the image view, but leaves that view's
                        // visibility unchanged.
                        mImage.setImageResource(R.drawable.uploads);

                        filename.setText(paths);

                    } else {

                        requestPermission();
                    }
                    // Uploaded above or waiting for the permission
                    return;
                }
                File picked = new File(paths);
                try {
                    InputStream ios = new FileInputStream(picked);
                    byte[] buffer = new byte[(int) picked.length()];
                    int read = 0;
                    // Same bounded read as in the branch above: stops when the buffer is full or
                    // the stream ends.
                    for (int readNum; (readNum = ios.read(buffer, read, buffer.length - read)) >= 0; ) {
                        read = read + readNum;
                        if (read >= buffer.length) {
                            break;
                        }
                    }
                    ios.close();
                    File copy = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".pdf");
                    FileOutputStream fos = new FileOutputStream(copy);
                    fos.write(buffer);
                    fos.close();
                    File file = new File(Environment.getExternalStorageDirectory(), "School_App/" + copyName + ".pdf");
                    uploadThenPost(file, copyName + ".pdf");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filename.setVisibility(View.VISIBLE);
                // Below M the image view is hidden, whereas the M+ branch sets a drawable instead.
                mImage.setVisibility(View.INVISIBLE);
                filename.setText(paths);
            } else {

                // Extensions other than jpg, png and pdf are never uploaded; tapping only switches
                // the views.
                filename.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
            }

        }

    }
    /**
     * Sends the file to the school's FTP server, and only once it is there posts the message that
     * names it; a failed upload is told to the user instead.
     */
    private void uploadThenPost(File file, final String name) {
        // The constructor arguments come from ApiUrl fields and are passed through unchanged.
        new UploadFilechat(file, 21, ApiUrl.servers, ApiUrl.unames, ApiUrl.pswds, "/") {
            @Override
            protected void onPostExecute(String result) {
                // Only the bare copy name, such as "school_" plus the timestamp plus ".jpg", is
                // posted, never the local path.
                if (result.equals("1")) postMessage(name);
                else Toast.makeText(UploadImagechat.this, "Upload failed", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * Posts the message fields to the ApiUrl.mstt endpoint and reports the outcome in a toast.
     */
    private void postMessage(String name) {
        ApiDataPoster request = new ApiDataPoster(ApiUrl.mstt, MsgToTeacherModel.class,
                new Response.Listener<MsgToTeacherModel>() {
                    @Override
                    public void onResponse(MsgToTeacherModel response) {
                        // Either a "200" OK value or a "Success" status counts as success;
                        // anything else shows a generic error.
                        if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                            Toast.makeText(UploadImagechat.this, "Reply inserted", Toast.LENGTH_SHORT).show();
                            // Closes the screen again after a successful post; finish may already
                            // have been called in onClick.
                            UploadImagechat.this.finish();
                        } else {
                            Toast.makeText(UploadImagechat.this, "error", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the raw text of the Volley error.
                        Toast.makeText(UploadImagechat.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                }, getEventParmsu(name))
                ;

        // The request is queued on the shared queue; the listeners above run later with the reply.
        ApplicationApi.getRequestQueue().add(request);
    }

    /**
     * Builds the form fields for the message; null fields are stored as null values, which HashMap
     * allows.
     */
    private HashMap<String, String> getEventParmsu(String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("teacher", teacherid);
        params.put("content", conts);
        params.put("COMP_ID", compid);
        params.put("dates", pdate);
        // The image field carries the uploaded file's name, which links the message to the file
        // that was sent.
        params.put("animg",name);

        return params;
    }
    /**
     * Checks only the storage write permission that the copy step needs.
     */
    protected boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(UploadImagechat.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for the storage write permission, or explains why it is needed
     */
    protected void requestPermission() {

        // When a rationale should be shown, only the toast appears and no request is made in that
        // call.
        if (ActivityCompat.shouldShowRequestPermissionRationale(UploadImagechat.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request code 100 must match the one checked in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only this screen's storage request.
        if (requestCode == 100) {

            // An empty result array is treated as a denial. A grant does nothing here, so the
            // upload waits for the next tap.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }
}
