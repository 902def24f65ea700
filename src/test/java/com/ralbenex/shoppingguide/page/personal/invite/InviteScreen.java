/*
 * Renders the invite screen once with real data and records what it shows. The test starts a local
 * server with a JSON file's contents and resolves the app's launcher activity through the package
 * manager. It waits for the load and for the QR image, then prints the key view states and draws
 * the window's decor view into a PNG. Nothing is asserted, so the run fails only on an exception,
 * such as a missing data file or a launcher activity that is not an InviteActivity.
 */
package com.ralbenex.shoppingguide.page.personal.invite;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralbenex.shoppingguide.Wait;
import com.ralbenex.shoppingguide.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.InviteBackend;

/**
 * Starts the app under Robolectric, its host here: the backend stand-in serves the data file given
 * with -Ddata, the launcher activity opens as Android opens it, and once the data is in, what the
 * screen shows is printed and the screen is written to target/invite-screen.png. Surefire runs it
 * only when asked: mvn -q test -Dtest=InviteScreen -Ddata=stubs/invite_poster.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteScreen {

    @Test
    public void start() throws Exception {
        // Falls back to stubs/invite_poster.json when no -Ddata is given; the path is relative to
        // the working directory.
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("data", "stubs/invite_poster.json"))),
                StandardCharsets.UTF_8);
        InviteBackend backend = new InviteBackend(data);
        AppConfig.getInstance().setApiAddress(backend.address());

        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved, not named, so the activity opened is the one the manifest
        // marks MAIN and LAUNCHER; setPackage limits the match to this app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        // asSubclass throws ClassCastException unless the launcher activity is an InviteActivity,
        // and the field reads below need it to be one.
        InviteActivity activity = (InviteActivity) Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(InviteActivity.class), launch).setup().get();
        // The result is not checked, so a load that never finishes still goes on and prints
        // loaded: false.
        Wait.until(() -> activity.load_status_view.getVisibility() == View.GONE);
        boolean qrShown = Wait.until(() -> activity.qr_img.getDrawable() != null);
        // The server stops only after both waits have ended, so the QR image could still be
        // fetched until then.
        backend.stop();

        System.out.println("loaded: " + (activity.load_status_view.getVisibility() == View.GONE));
        System.out.println("invite code: " + activity.tv_invite_code.getText());
        System.out.println("posters: " + activity.recycerview.getAdapter().getItemCount());
        System.out.println("action row shown: " + (activity.layout_action.getVisibility() == View.VISIBLE));
        System.out.println("QR code shown: " + qrShown);

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this depends on setup having laid the
        // window out; native graphics mode makes the canvas draw real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/invite-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/invite-screen.png");
    }
}
