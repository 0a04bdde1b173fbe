/*
 * Takes a photo for a chat message and sends it. onCreate reads the message details from the
 * intent extras and fixes a timestamped file path on external storage. It then opens the camera at
 * once, writing into that file, and shows the photo when the capture succeeds. Upload sends the
 * same file over FTP, and only after that succeeds does it post the message fields with the file
 * name through Volley. The timestamp is computed once per instance, and the capture path and the
 * upload path both come from it, so they always name the same file.
 */
package com.obdavex.stxaviers.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.MsgToTeacherModel;
import com.obdavex.stxaviers.network.ApiDataPoster;
import com.obdavex.stxaviers.network.ApplicationApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class StartCamerachat extends AppCompatActivity implements View.OnClickListener {
    private ColorMatrixColorFilter filter;
    private ColorMatrix colorMatrix;
    private Paint paint;
    private File photofile;
    Button camera;
    Button upload;
    Bitmap photo;
    /**
     * namePrefix and timestamp together give the file name. A capture at 14:30:05 ends in
     * "...143005.jpg" after the date digits.
     */
    String namePrefix="school";
    private Uri photoUri;
    String timestamp;
    String teacherid;
    String compid;
    String conts;
    String pdate;
    String qid;
    int index;
    private ImageView mImage;
    /**
     * Request code for the camera result. It is distinct from the permission codes 0 and 100,
     * which arrive in onRequestPermissionsResult instead.
     */
    private int TAKENPHOTO=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_camera);

        // With no extras the four fields stay null, and getEventParmsu later puts those nulls into
        // the request parameters.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            teacherid = extras.getString("teacherid");
            compid = extras.getString("comp_id");
            conts = extras.getString("cont");
            pdate = extras.getString("dts");

        }

        mImage = (ImageView) this.findViewById(R.id.camera_image);
        camera = (Button) this.findViewById(R.id.camera);
        upload = (Button) this.findViewById(R.id.upload);
        // A single Calendar reading is used for both the date and the time parts. The timestamp is
        // therefore 14 digits, yyyyMMdd followed by HHmmss.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = dateFormat.format(c.getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
        String time = timeFormat.format(c.getTime());
        timestamp=date+time;
        // Empty VM policy so a file:// Uri can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The permission request is asynchronous. The camera intent below is launched straight
        // away, without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0
            );
        }

        File sdCard = Environment.getExternalStorageDirectory();
        photofile = new File(sdCard,"School_App"+File.separator+namePrefix+"_"+timestamp+".jpg");
        // Creates the School_App folder if it is missing, so the camera app has a directory to
        // write into.
        photofile.getParentFile().mkdirs();
        photoUri = Uri.fromFile(photofile);
        Intent getImageFromCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the full image to photofile. Because of this,
        // onActivityResult ignores the data intent and reads photoUri instead.
        getImageFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photofile));
        getImageFromCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(getImageFromCamera, TAKENPHOTO);
        camera.setOnClickListener(this);
        upload.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the ImageView empty, while the file path stays the
        // same.
        if(requestCode == TAKENPHOTO && resultCode == RESULT_OK) {

            mImage.setImageURI(photoUri);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                // Retaking starts a fresh instance with the same extras. That instance gets a new
                // timestamp, and so a new file, while finish() removes this one.
                Intent retake = new Intent(this, StartCamerachat.class);
                retake.putExtras(getIntent());
                startActivity(retake);
                finish();
                break;
            case R.id.upload:
                // From Android M, storage permission must be granted at run time. Below M it is
                // granted at install, so the upload goes ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        // The path is rebuilt from the same timestamp and prefix, so it points to
                        // the file the camera wrote.
                        File file = new File(Environment.getExternalStorageDirectory(), "School_App" + File.separator + namePrefix + "_" + timestamp + ".jpg");
                        uploadThenPost(file, namePrefix + "_" + timestamp + ".jpg");
                        // The activity finishes as soon as the upload task has started. The task's
                        // onPostExecute and the later Volley callbacks still run afterwards on the
                        // main thread.
                        finish();

                    } else {
                        requestPermission();
                    }
                }else{
                    File file = new File(Environment.getExternalStorageDirectory(), "School_App" + File.separator + namePrefix + "_" + timestamp + ".jpg");
                    uploadThenPost(file, namePrefix + "_" + timestamp + ".jpg");

                    finish();
                }

        }
    }

    /**
     * Sends the photo to the school's FTP server, and only once it is there posts the message that
     * names it; a failed upload is told to the user instead.
     */
    private void uploadThenPost(File photo, final String name) {
        // Port 21 with remote path "/". UploadFilechat then moves into /chatmsg before storing the
        // file.
        new UploadFilechat(photo, 21, ApiUrl.servers, ApiUrl.unames, ApiUrl.pswds, "/") {
            @Override
            protected void onPostExecute(String result) {
                // Only "1" counts as a successful upload, so a message is posted only for a file
                // that reached the server.
                if (result.equals("1")) postMessage(name);
                else Toast.makeText(StartCamerachat.this, "Upload failed", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    private void postMessage(String name){
        // The request carries the success and error listeners plus the parameter map. Nothing is
        // sent until it is added to the shared queue below.
        ApiDataPoster<MsgToTeacherModel> request = new ApiDataPoster<MsgToTeacherModel>(ApiUrl.mstt, MsgToTeacherModel.class, new Response.Listener<MsgToTeacherModel>() {
            @Override
            public void onResponse(MsgToTeacherModel response) {
                // Either an OK code of "200" or a status of "Success" counts as accepted. Putting
                // the constant first avoids a NullPointerException when either field is null.
                if ("200".equals(response.getOK()) || "Success".equals(response.getStatus())) {
                    Toast.makeText(StartCamerachat.this, "Messege submitted", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(StartCamerachat.this, "error", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Shows the VolleyError's string form directly to the user.
                Toast.makeText(StartCamerachat.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }, getEventParmsu(name));
        ApplicationApi.getRequestQueue().add(request);
    }

    private HashMap<String, String> getEventParmsu(String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("teacher", teacherid);
        params.put("content", conts);
        params.put("COMP_ID", compid);
        params.put("dates", pdate);
        // Only the bare file name is sent, not the local path. The server learns of the photo only
        // by this name.
        params.put("animg", name);

        return params;
    }
    protected boolean checkPermission(){

        // Checks only write access. The camera permission is requested separately in onCreate.
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    protected void requestPermission(){

        // If the user has denied the permission before, only the explanation toast appears and no
        // request is made. After granting it in settings, the user must tap upload again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0, the request made in onCreate, is handled. In that request grantResults[1]
        // matches WRITE_EXTERNAL_STORAGE, the second permission asked for. Code 100 from
        // requestPermission falls through, so the user must tap upload again.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }
}
