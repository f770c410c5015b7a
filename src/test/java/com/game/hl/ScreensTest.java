/*
 * Opens every activity declared in the app's manifest and fails if any of them throws. The splash
 * first syncs the config, then a user registers and lands on the main screen, and a contact plus
 * six matched servants are saved to the database, so screens that read that state find data. Each
 * manifest activity is then built with the extras from intentFor, run briefly, and torn down.
 * Failures are collected rather than thrown, so one run reports every broken screen at once.
 */
package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.game.hl.activity.MainActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.entity.Photo;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.MachServant;
import com.game.hl.messaging.MessageNotifier;
import com.orm.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Every screen of the manifest opens with its starters' extras. */
public class ScreensTest extends AppTestBase {
    static final String SERVANT = "10001";
    /**
     * Shared by startApp, intentFor and the manifest loop; shadowOf(app) is where started
     * activities are read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The app's launcher screen: it syncs the config (goods, props, labels) into the database. */
    private void startApp() {
        launch(SplashActivity.class);
        // Polls until the splash starts its next screen, which shows that the config sync has
        // finished.
        waitUntil(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    /** The intent each screen's starters build in src/main/java, with the extras they put in. */
    private Intent intentFor(Class<?> cls) throws Exception {
        Intent i = new Intent(app, cls);
        // Keys on the simple class name; any activity not listed falls to default and gets an
        // intent with no extras.
        switch (cls.getSimpleName()) {
            case "ChatActivity": return i.putExtra("userId", SERVANT);
            case "ServantRemarkNameAcitivty": case "LookServantInfoActivity": case "ComplainActivity":
            case "PhotoListActivity": case "VideoListActivity": case "ImpressEvaluationActivity":
                return i.putExtra("uid", SERVANT);
            case "LookServantEvaluateActivity": return i.putExtra("sid", SERVANT);
            case "PayMoneyActivity": return i.putExtra("u_id", SERVANT).putExtra("assess", true);
            case "GroupSendMessageAvtivity": return i.putStringArrayListExtra("uids", new ArrayList<>(List.of(SERVANT)));
            case "SpecificClassifyActivity": return i.putExtra("typeId", "1").putExtra("title", "魅力恋人");
            case "MainActivity": return i.putExtra("uids", "");
            case "AppraiseActivity": return i.putExtra("num", 0).putExtra("order_id", "1");
            case "ShowBigImageActivity":
                return i.putExtra("secret", "").putExtra("remotepath", "http://game-server.example/files/seed-photo-1.png");
            case "ShowBeautyActivity": // the photos PhotoListActivity stored above, as its item click passes them
                // Reads the Photo rows stored for SERVANT; if there are none, photos.get(0) throws
                // and the loop records a failure for this screen only.
                ArrayList<Photo> photos = new ArrayList<>(new Select().from(Photo.class).where("sid = ?", SERVANT).<Photo>execute());
                return i.putExtra("photo_list", photos).putExtra("photo", photos.get(0));
            case "PlayVideoActivity": // a video VideoListActivity stored above
                // Depends on a Video row for SERVANT already being in the database when this
                // screen's turn comes.
                return i.putExtra("url", new Select().from(Video.class).where("sid = ?", SERVANT).<Video>executeSingle().getVideo());
            case "MatchingActivity": return i.putExtra("send_order", "1");
            case "QuickChatActivity": return i.putExtra("find_sex", "2");
            case "QuickOrderActivity": return i.putExtra("sex", "2");
            case "WebShowActivity": return i.putExtra("title", "活动").putExtra("url", "http://portal.example/upload/html/event.html");
            case "UserWalRecActivity": return i.putExtra("good_id", "1").putExtra("from_wallet", "1");
            case "UserWalletActivity": case "RechargeMoneyActivity": return i.putExtra("label", "User充值");
            case "OrderSuccessActivity": return i.putExtra("sid", SERVANT).putExtra("url", "");
            case "BindingActivity": return i.putExtra("from_me", "true");
            case "AuthentActivity": case "UpdateAuthentActivity": return i.putExtra("flag", true);
            case "ResetPasswordActivity": return i.putExtra("checkNum", "123456").putExtra("phoneNum", "13900000090");
            case "AcceptOrderActivity": // the extras MessageNotifier gives a grab order
                return i.putExtra("uid", SERVANT).putExtra("order_id", "1").putExtra("name", "小美")
                        .putExtra("head", "").putExtra("matching", "0").putExtra("level", "3");
            case "ZCropImageActivity": // the path of a picked or captured picture
                // A real 40×40 PNG is written to the cache directory so the crop screen has a
                // decodable file at the path it is given.
                File f = new File(app.getCacheDir(), "picked.png");
                try (FileOutputStream out = new FileOutputStream(f)) {
                    Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return i.putExtra("source", f.getPath());
            default: return i;
        }
    }

    @Test
    public void issue9_everyScreenOfTheManifestOpens() throws Exception {
        // Frames come with the clock, as on a device (else the endless matching/accept animations never let the looper idle).
        ShadowChoreographer.setPaused(true);
        // The order matters: config, then a logged-in user, then the seeded rows, all before any
        // screen is opened.
        startApp();
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText("13900000090");
        click(r, R.id.register_check_btn);
        // The SMS code only exists on the backend after the check button's request, so the test
        // waits for it before filling the form.
        waitUntil(() -> backend.smsCode("13900000090") != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode("13900000090"));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText("123456");
        click(r, R.id.register_btn);
        next(MainActivity.class);
        // A message from the servant makes the app save her as a contact (MessageEventListener's call).
        MessageNotifier.getInstance().saveContact(SERVANT, "小美", "", "", false, "3", "", null);
        // The six servants a quick order matched (QuickOrderResponseHandler saves them after a paid order; too long here).
        for (String uid : new String[] {SERVANT, "10002", "10005", "10006", "10007", "10008"}) {
            // Only the uid and head are set, with head left empty; save() writes the row through
            // the ORM.
            MachServant matched = new MachServant();
            matched.setUid(uid);
            matched.setUser_head("");
            matched.save();
        }

        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES returns every activity in the manifest. Class.forName sits outside the
        // try, so a class that cannot be loaded aborts the whole test instead of being recorded.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            try {
                // setup() drives the activity through to resumed. settle(300) then lets posted
                // work run while the choreographer is paused, and pause/stop/destroy close the
                // screen so it does not carry into the next one.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intentFor(cls)).setup();
                settle(300);
                c.pause().stop().destroy();
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(cls.getSimpleName() + ": " + e);
            }
        }
        // Comparing with an empty list puts the name and exception of every failing screen into
        // the assertion message.
        assertEquals(List.of(), failed);
    }
}
