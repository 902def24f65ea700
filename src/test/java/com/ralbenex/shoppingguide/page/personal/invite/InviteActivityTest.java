/*
 * Robolectric tests that drive InviteActivity against a local HTTP server serving a fixed poster
 * JSON. open() starts the server, points AppConfig's API address at it, builds the activity and
 * waits until the load status view is gone, which marks the data as shown. Each test then checks
 * what the data or a click drives: the invite code, the poster count and the action row, the error
 * view and its retry, copying to the clipboard, and sharing. With the share switch off, sharing
 * saves a .jpg to the public pictures directory; otherwise it opens the share dialog. The @After
 * method stops the last server created.
 */
package com.ralbenex.shoppingguide.page.personal.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dataoke.shoppingguide.app1336983.R;
import com.ralbenex.shoppingguide.Wait;
import com.ralbenex.shoppingguide.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.InviteBackend;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * An invite code, a download address and two poster paths; showsTheLoadedCodeAndPosters
     * expects one adapter item for each poster.
     */
    private static final String TWO_POSTERS = "{\"inviteCode\":\"AB12\",\"downloadAddress\":\"https://dl.invalid/app\","
            + "\"posterList\":[\"/posters/p1.jpg\",\"/posters/p2.jpg\"]}";

    private InviteBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private InviteActivity open(String json) throws Exception {
        backend = new InviteBackend(json);
        // The address has to be set before the activity is built, because the load begins during
        // setup.
        AppConfig.getInstance().setApiAddress(backend.address());
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Asserting the wait's result makes a load that never finishes fail here, not in a later
        // assertion.
        assertTrue(Wait.until(() -> activity.load_status_view.getVisibility() == View.GONE));
        return activity;
    }

    private static File[] savedPictures() {
        // listFiles gives null while the directory does not exist, as before the first save. An
        // empty array keeps the length checks simple.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsTheLoadedCodeAndPosters() throws Exception {
        InviteActivity activity = open(TWO_POSTERS);

        assertEquals("AB12", activity.tv_invite_code.getText().toString());
        assertEquals(2, activity.recycerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layout_action.getVisibility());
        // The QR drawable gets its own wait, because the shown data does not mean it is set yet.
        assertTrue(Wait.until(() -> activity.qr_img.getDrawable() != null));

        ((View) activity.topBar.getChildAt(1)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPosterListHidesTheActions() throws Exception {
        // This JSON has no downloadAddress and an empty posterList, yet the code still shows.
        InviteActivity activity = open("{\"inviteCode\":\"AB12\",\"posterList\":[]}");

        assertEquals("AB12", activity.tv_invite_code.getText().toString());
        assertEquals(View.GONE, activity.layout_action.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoads() throws Exception {
        backend = new InviteBackend(TWO_POSTERS);
        AppConfig.getInstance().setApiAddress(backend.address());
        // The server is stopped before the activity is built, so its address refuses connections
        // and the first load fails.
        backend.stop();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Child 1 of load_status_view is the view the test waits for as the error and clicks to
        // retry.
        View error = activity.load_status_view.getChildAt(1);
        assertTrue(Wait.until(() -> error.getVisibility() == View.VISIBLE));

        // A new server gets a new port, so the API address must be updated again before the retry
        // click.
        backend = new InviteBackend(TWO_POSTERS);
        AppConfig.getInstance().setApiAddress(backend.address());
        error.performClick();
        assertTrue(Wait.until(() -> activity.load_status_view.getVisibility() == View.GONE));
        assertEquals("AB12", activity.tv_invite_code.getText().toString());
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() throws Exception {
        InviteActivity activity = open(TWO_POSTERS);

        activity.findViewById(R.id.tv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareWithTheSwitchOffSavesTheCard() throws Exception {
        // With both storage permissions already granted, RxPermissions answers at once and no
        // permission request is left waiting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE);
        // With sharing switched off, the tv_share click saves the card directly, with no share
        // dialog.
        AppConfig.getInstance().setShareEnabled(false);
        InviteActivity activity = open(TWO_POSTERS);

        activity.tv_share.performClick();

        // The file count is polled, because the save finishes after the click returns.
        assertTrue(Wait.until(() -> savedPictures().length == 1));
        assertTrue(savedPictures()[0].getName().endsWith(".jpg"));
    }

    @Test
    public void shareDialogSharesToTheMappedPlatformAndSaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE);
        InviteActivity activity = open(TWO_POSTERS);

        activity.tv_share.performClick();
        // The share dialog is found by its fragment tag once the permission check and the fragment
        // transaction have run.
        assertTrue(Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.share_copy).getVisibility());

        dialog.getDialog().findViewById(R.id.share_qzone).performClick();
        // The ShareAction log line begins with the platform name, so a share_qzone click must map
        // to QZONE.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.startsWith("share to QZONE"));

        dialog.getDialog().findViewById(R.id.share_save).performClick();
        // Saving from the dialog dismisses it; once it is gone, exactly one saved picture is
        // expected.
        assertTrue(Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") == null));
        assertEquals(1, savedPictures().length);
    }

    @Test
    public void deniedPermissionsSaveNothing() throws Exception {
        AppConfig.getInstance().setShareEnabled(false);
        InviteActivity activity = open(TWO_POSTERS);

        activity.tv_share.performClick();
        // The permissions were not granted, so the click made a request. The test answers that
        // request with a denial for both permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling lets the denied result go through before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, savedPictures().length);
        // Denial must save nothing, but it must still show a toast.
        assertNotNull(ShadowToast.getLatestToast());
    }
}
