package com.obdavex.stxaviers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obdavex.stxaviers.studentactivitypages.ContactUsActivity;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.utils.StartCamerachat;
import com.obdavex.stxaviers.utils.UploadImagechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Jobs 32 to 35: asking a doubt, reading the answers, and a doubt with a photo or a file sent by FTP. */
// Native graphics: the camera screen shows the photo through ImageDecoder, which legacy graphics cannot decode.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubtScreensTest extends ScreenTestBase {
    /**
     * TEACHER is one of the names the teacher list offers; a doubt counts as posted when its text
     * appears beside this name in the answers.
     */
    private static final String TEACHER = "Ms. Neha Joshi", DOUBT = "What is a prime number?";
    private static final File CHATMSG = new File(FtpStandIn.files(), "chatmsg");

    /**
     * Names present in chatmsg before the test; sent and the cleanup skip them.
     */
    private List<String> seeded;
    /**
     * Set on the first call to doubts, so later calls in the same test reuse one dashboard.
     */
    private StudentDashBoardActivity dash;

    @Before
    public void startFtp() {
        seeded = Arrays.asList(CHATMSG.list());
        FtpStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopFtp() {
        FtpStandIn.stop();
        // Deletes only the files added during the test, keeping the seeded ones for the next test.
        for (File f : CHATMSG.listFiles()) if (!seeded.contains(f.getName())) f.delete();
    }

    @Test
    public void aDoubtGoesToTheTeacherPicked() {
        ContactUsActivity screen = doubts();
        ListAdapter names = ((AutoCompleteTextView) screen.findViewById(R.id.teacher)).getAdapter();
        // The teacher field offers 5 names, with TEACHER at index 2.
        assertEquals(5, names.getCount());
        assertEquals(TEACHER, names.getItem(2));
        ask(screen, TEACHER, DOUBT);
        screen.findViewById(R.id.submit).performClick();
        await("submission", () -> "Doubt submitted".equals(toast()));
        assertTrue(screen.isFinishing());
        // answers reopens the feedback screen from the drawer, so the new doubt must come back
        // from the server, shown as "You" with the doubt and then the teacher's name.
        assertTrue(answers().contains(" | You :\n" + DOUBT + " | " + TEACHER + " :\n"));
    }

    @Test
    public void aDoubtAnsweredAfterTheUserLeftTheScreenIsStillSubmitted() {
        dash = dashboard();
        select(dash, R.id.feedback);
        // The screen is built by hand from the intent the dashboard started, so the test can
        // destroy it before the server replies.
        ActivityController<ContactUsActivity> screen = Robolectric.buildActivity(ContactUsActivity.class, started(dash)).setup();
        AutoCompleteTextView teacher = screen.get().findViewById(R.id.teacher);
        await("teachers", () -> teacher.getAdapter() != null);
        ask(screen.get(), TEACHER, DOUBT);
        screen.get().findViewById(R.id.submit).performClick();
        screen.pause().stop().destroy();
        await("submission", () -> "Doubt submitted".equals(toast()));
    }

    @Test
    public void theAnswersListTheChildsDoubtsNewestFirstWithTheirPictures() {
        ListView list = answersList();
        assertEquals(" 09-12-2026 | You :\nWhy are leaves green? | Ms. Neha Joshi :\nLeaves contain chlorophyll, "
                + "which reflects green light. The picture shows a leaf cell. | \n"
                + " 03-12-2026 | You :\nHow do I add fractions with different denominators? | Mrs. Kavita Rao :\n"
                + "Make the denominators equal first, then add the numerators. See the worked example. | \n", rows(list));
        // The first row's doubt has no picture, so its own image view is INVISIBLE, while its
        // answer's picture is shown and loaded from chatmsg.
        View leaves = list.getAdapter().getView(0, null, list);
        ImageView answerPicture = leaves.findViewById(R.id.aimgs);
        assertEquals(View.INVISIBLE, leaves.findViewById(R.id.imgs).getVisibility());
        assertEquals(View.VISIBLE, answerPicture.getVisibility());
        await("answer picture from chatmsg/", () -> answerPicture.getDrawable() != null);
    }

    @Test
    public void aDoubtNeedsAKnownTeacherAndAText() {
        ContactUsActivity screen = doubts();
        View submit = screen.findViewById(R.id.submit), image = screen.findViewById(R.id.upimg);
        // The teacher is checked before the doubt text, by both the submit button and the image
        // button: an empty name, a partial name and an empty doubt each give their own toast.
        ask(screen, "", DOUBT);
        assertEquals("Please Select Teacher", tapped(submit));
        assertEquals("Please Select Teacher", tapped(image));
        ask(screen, "Ms. Neha", DOUBT);
        assertEquals("Please enter correct teachername", tapped(submit));
        assertEquals("Please enter correct teachername", tapped(image));
        ask(screen, TEACHER, "");
        assertEquals("Please enter doubt", tapped(submit));
        assertFalse(screen.isFinishing());
        // The answers still hold just the 2 seeded doubts, so none of the refused attempts was
        // posted.
        assertEquals(2, answersList().getAdapter().getCount());
    }

    @Test
    public void aDoubtForAnUnknownNameIsNotSentToTheTeacherPickedBefore() {
        ContactUsActivity screen = doubts();
        // A known teacher is chosen and the image popup opened and cancelled first, so an unknown
        // name typed afterwards must not fall back to that earlier choice.
        ask(screen, TEACHER, DOUBT);
        screen.findViewById(R.id.upimg).performClick();
        ShadowDialog.getLatestDialog().cancel();
        ask(screen, "Ms. Neha", DOUBT);
        assertEquals("Please enter correct teachername", tapped(screen.findViewById(R.id.submit)));
        assertFalse(screen.isFinishing());
        assertEquals(2, answersList().getAdapter().getCount());
    }

    @Test
    public void aPhotoDoubtSendsThePhotoByFtp() throws IOException {
        StartCamerachat camera = image(R.id.cams, StartCamerachat.class);
        File photo = takePhoto(camera);
        camera.findViewById(R.id.upload).performClick();
        await("message", () -> "Messege submitted".equals(toast()));
        // The upload keeps the photo's file name in chatmsg; the test waits for the full length
        // and then compares the bytes.
        File sent = new File(CHATMSG, photo.getName());
        await("FTP upload", () -> sent.length() == photo.length());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(sent.toPath()));
        assertTrue(answers().contains(" | You :\n" + DOUBT + " | " + TEACHER + " :\n"));
    }

    @Test
    public void aPhotoThatCannotBeSentIsNotPostedAndTheUserIsTold() throws IOException {
        StartCamerachat camera = image(R.id.cams, StartCamerachat.class);
        takePhoto(camera);
        FtpStandIn.stop();
        camera.findViewById(R.id.upload).performClick();
        await("the failure", () -> "Upload failed".equals(toast()));
        assertFalse(answers().contains(DOUBT));
    }

    @Test
    public void aRetakenPhotoKeepsTheDoubt() throws IOException {
        StartCamerachat first = image(R.id.cams, StartCamerachat.class);
        // The camera button on the photo screen opens a new photo screen, which must still carry
        // the teacher and doubt typed earlier.
        first.findViewById(R.id.camera).performClick();
        StartCamerachat again = next(first, StartCamerachat.class);
        takePhoto(again);
        again.findViewById(R.id.upload).performClick();
        await("message", () -> "Messege submitted".equals(toast()));
        assertTrue(answers().contains(" | You :\n" + DOUBT + " | " + TEACHER + " :\n"));
    }

    @Test
    public void aFileDoubtSendsACopyOfThePickedPicture() throws IOException {
        store("leaf.jpg", picture(Bitmap.CompressFormat.JPEG));
        UploadImagechat upload = image(R.id.ups, UploadImagechat.class);
        pick(upload, "leaf.jpg");
        upload.findViewById(R.id.upload).performClick();
        await("reply", () -> "Reply inserted".equals(toast()));
        await("FTP upload", () -> sent(".jpg") != null && sent(".jpg").length() > 0);
        // The copy is renamed school_ followed by 14 digits and keeps the .jpg extension.
        assertTrue(sent(".jpg").getName().matches("school_\\d{14}\\.jpg"));
        assertTrue(answers().contains(" | You :\n" + DOUBT + " | " + TEACHER + " :\n"));
    }

    @Test
    public void pngAndPdfFilesAreSentAndOtherFilesAreNot() throws IOException {
        // A small PDF body whose exact bytes are compared after upload, so truncation of the whole
        // file shows.
        byte[] pdf = "%PDF-1.4\n% worked example\n%%EOF\n".getBytes("UTF-8");
        store("diagram.png", picture(Bitmap.CompressFormat.PNG));
        store("notes.pdf", pdf);
        store("notes.txt", "plain text".getBytes("UTF-8"));
        for (String name : new String[] {"diagram.png", "notes.pdf"}) {
            // Toasts are reset before each upload, so the await sees this upload's toast and not
            // the previous one.
            ShadowToast.reset();
            UploadImagechat upload = image(R.id.ups, UploadImagechat.class);
            pick(upload, name);
            upload.findViewById(R.id.upload).performClick();
            await("reply for " + name, () -> "Reply inserted".equals(toast()));
            String ext = name.substring(name.lastIndexOf('.'));
            await("FTP upload of " + name, () -> sent(ext) != null && sent(ext).length() > 0);
        }
        // The first await accepted any nonempty file, so this waits for the PDF's full length
        // before comparing its bytes.
        await("the whole PDF", () -> sent(".pdf").length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(sent(".pdf").toPath()));

        ShadowToast.reset();
        UploadImagechat upload = image(R.id.ups, UploadImagechat.class);
        pick(upload, "notes.txt");
        upload.findViewById(R.id.upload).performClick();
        // Running the main looper's pending work first means a toast from the .txt upload would
        // already be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toast());
        assertFalse(upload.isFinishing());
        // chatmsg holds only the seeded files plus the PNG and the PDF, so the text file was never
        // sent.
        assertEquals(seeded.size() + 2, CHATMSG.list().length);
    }

    @Test
    public void noFileOrAFailedCopySendsNothing() throws IOException {
        UploadImagechat cancelled = image(R.id.ups, UploadImagechat.class);
        // Cancels the file picker; with no file picked, upload must do nothing and leave the
        // screen open.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        cancelled.findViewById(R.id.upload).performClick();
        assertFalse(cancelled.isFinishing());

        store("leaf.jpg", picture(Bitmap.CompressFormat.JPEG));
        UploadImagechat upload = image(R.id.ups, UploadImagechat.class);
        // School_App is emptied and replaced by a plain file, so the picked picture cannot be
        // copied into a folder there.
        File folder = new File(Environment.getExternalStorageDirectory(), "School_App");
        for (File f : folder.listFiles()) f.delete();
        assertTrue(folder.delete() && folder.createNewFile()); // no folder for the copy
        pick(upload, "leaf.jpg");
        upload.findViewById(R.id.upload).performClick();
        // A failed copy gives "Upload failed" at once, posts no doubt and sends no file.
        assertEquals("Upload failed", toast());
        assertFalse(upload.isFinishing());
        assertFalse(answers().contains(DOUBT));
        assertNull(sent(".jpg"));
    }

    /** Opens the drawer's feedback item on the dashboard and waits for the teachers. */
    private ContactUsActivity doubts() {
        // Reuses the dashboard set by an earlier call or by the test itself, opening only a new
        // feedback screen.
        if (dash == null) dash = dashboard();
        ContactUsActivity screen = drawer(dash, R.id.feedback, ContactUsActivity.class);
        AutoCompleteTextView teacher = screen.findViewById(R.id.teacher);
        await("teachers", () -> teacher.getAdapter() != null);
        return screen;
    }

    private ListView answersList() {
        ContactUsActivity screen = doubts();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView list = screen.findViewById(R.id.doubtlist);
        await("answers", () -> list.getAdapter() != null);
        return list;
    }

    /** The rows of the answers tab, as opened anew from the drawer. */
    private String answers() {
        return rows(answersList());
    }

    private static void ask(ContactUsActivity screen, String teacher, String doubt) {
        // Types both fields, so an empty string clears a field left from an earlier call.
        type(screen, R.id.teacher, teacher);
        type(screen, R.id.impcom, doubt);
    }

    private static String tapped(View button) {
        // Clears earlier toasts, so the result is the toast this click shows, or null if it shows
        // none.
        ShadowToast.reset();
        button.performClick();
        return toast();
    }

    /** Asks a doubt with a picture: "Image", then the popup's camera (cams) or file (ups). */
    private <T extends Activity> T image(int choice, Class<T> screen) {
        ContactUsActivity doubts = doubts();
        ask(doubts, TEACHER, DOUBT);
        doubts.findViewById(R.id.upimg).performClick();
        // The popup's camera (cams) or file (ups) button starts the screen given as screen, which
        // next returns.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return next(doubts, screen);
    }

    /** Stands in for the device's camera: writes a JPEG where the app asked, and returns RESULT_OK. */
    private static File takePhoto(StartCamerachat camera) throws IOException {
        // The screen asked for ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT; the JPEG is written at that
        // URI's path before RESULT_OK is handed back, as a real camera would.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), picture(Bitmap.CompressFormat.JPEG));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** Taps a file in the file picker's stand-in that the screen opened, and hands its answer back. */
    private static void pick(UploadImagechat screen, String name) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Starts the real picker activity with the intent the screen asked for, so the picker's
        // own listing and result are used.
        Activity picker = start(ru.bartwell.exfilepicker.ExFilePickerActivity.class, asked.intent);
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The file list is taken as the second child of the content view's first child, which is
        // how the picker lays out its screen.
        ListView files = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        int i = 0;
        while (!name.equals(files.getAdapter().getItem(i))) i++;
        tap(files, i);
        // Hands the picker's own result code and intent back to the screen, as the platform would
        // on return.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static byte[] picture(Bitmap.CompressFormat format) {
        // A 4 by 4 green bitmap compressed in the given format gives a small but valid picture
        // file.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    private static void store(String name, byte[] bytes) throws IOException {
        // Writes to the root of external storage, where the picker lists the files.
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), bytes);
    }

    /** The file an upload added to chatmsg/ with that extension, or null. */
    private File sent(String ext) {
        // Returns the first added file with that extension, or null when none has arrived yet.
        for (File f : CHATMSG.listFiles()) if (!seeded.contains(f.getName()) && f.getName().endsWith(ext)) return f;
        return null;
    }
}
