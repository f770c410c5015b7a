package com.game.hl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.easemob.chat.EMServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * Starts the app as Android would (README: "Start the app"): the stand-ins first, then the
 * manifest's MAIN/LAUNCHER activity; follows the activities the app itself starts until it
 * waits for the user, prints each screen's name and the guest account, turns the guide to its last
 * page and saves that screen to target/launch.png.
 * Run on its own with -Dtest=Launch (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        BackendServer.start();
        EMServer.reset();
        Phone.installApps();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + cls.getSimpleName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            // The host runs the clock, the network and the media for up to 10 s of quiet.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                finishPlayback(screen.getWindow().getDecorView());
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        // The guest account the splash made (user/visitor, keyed on the phone's IMEI); then the user
        // turns the guide to its last page, where the app offers its start.
        System.out.println("guest account from user/visitor: " + AppConfig.userId);
        ViewPager guide = screen.findViewById(R.id.viewpage);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            boolean guest = screen.findViewById(R.id.fisrt_start_layout).getVisibility() == View.VISIBLE;
            System.out.println("guide's last page offers " + (guest ? "the guest start" : "login and register"));
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("waiting for the user on " + screen.getClass().getSimpleName() + "; saved " + png);
    }

    /** A video that plays reaches its end, as it would on a device. */
    private static void finishPlayback(View v) {
        if (v instanceof VideoView && ((VideoView) v).isPlaying()) {
            ShadowVideoView shadow = shadowOf((VideoView) v);
            shadow.getOnCompletionListener().onCompletion(null);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                finishPlayback(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }
}
