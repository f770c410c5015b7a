package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.activity.AppraiseActivity;
import com.game.hl.activity.CommentUserListActivity;
import com.game.hl.activity.LookServantEvaluateActivity;
import com.game.hl.activity.LookServantInfoActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.PhotoListActivity;
import com.game.hl.activity.PlayVideoActivity;
import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ShowBeautyActivity;
import com.game.hl.activity.SpecificClassifyActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.VideoListActivity;
import com.game.hl.activity.VideoShowActivity;
import com.game.hl.core.UserSession;
import com.game.hl.utils.Prefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The servant square, a servant's profile, photos and videos, a user's order evaluations. */
public class BrowseJobsTest extends AppTestBase {
    /**
     * The app starts (SplashActivity loads system/config), then a new account registers on the
     * register screen (the start screen's register button leads there); the app opens the main screen.
     */
    private MainActivity registerAndLogIn(String tel) {
        // The splash requests system/config and then starts VideoShowActivity; next() starts that
        // screen so the splash flow runs its course.
        launch(SplashActivity.class);
        next(VideoShowActivity.class);
        // A non-empty buy_photo preference shows that the config reply has been stored, so
        // registration does not race the splash's request.
        waitUntil(() -> !Prefs.getString("buy_photo").isEmpty());
        // The register screen is launched directly; the start screen's button is not tapped.
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText(tel);
        click(r, R.id.register_check_btn);
        waitUntil(() -> backend.smsCode(tel) != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode(tel));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText("123456");
        click(r, R.id.register_btn);
        // next() throws if the first activity the app starts after signup is anything other than
        // MainActivity.
        MainActivity main = next(MainActivity.class);
        // The profile reload after signup (user/info) brings the member state the paid-media taps check.
        waitUntil(() -> "0".equals(UserSession.getInstance().getMemberState()));
        return main;
    }

    /** The app's sounds and the voice intros play as a device plays them (Robolectric needs their length). */
    @Before
    public void mediaPlays() {
        // JUnit runs the superclass @Before first, so this 8000 ms length replaces the base's 1000
        // ms for every test here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    /** Like next(), but the intent goes through a Parcel as on Android, so the viewer gets its own copy of the list. */
    private <T extends Activity> T nextParceled(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        // Writing the Intent to a Parcel and reading it back copies the extras as cross-process
        // delivery would, so the viewer holds no references to the sender's list.
        Parcel p = Parcel.obtain();
        found[0].writeToParcel(p, 0);
        // The read must start at position 0; without the rewind createFromParcel would read from
        // the end of the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // App classes among the extras are unparcelled lazily, so the copy needs a loader that can
        // find them.
        copy.setExtrasClassLoader(cls.getClassLoader());
        return launch(cls, copy);
    }

    /** Taps the servant's picture on the square. */
    private LookServantInfoActivity openProfile(MainActivity main, String name) {
        View square = main.findViewById(R.id.boy_find_layout);
        // The servant's name and picture share one grid cell: the name label is found first, and
        // its parent gives the picture to tap.
        waitUntil(() -> withText(square, name) != null);
        ((View) withText(square, name).getParent()).findViewById(R.id.grid_classify_userhead).performClick();
        LookServantInfoActivity info = next(LookServantInfoActivity.class);
        // The profile screen opens before servant/info answers; the name field is filled only when
        // the reply arrives.
        waitUntil(() -> name.equals(((TextView) info.findViewById(R.id.name_info)).getText().toString()));
        return info;
    }

    /** The texts of the visible text views under v, joined by '|'. */
    private static String texts(View v) {
        // A hidden subtree adds nothing, so labels of gone or invisible views never match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            // Each label ends with '|', so contains("阿杰|") does not match "阿杰哥|"; buttons and edit
            // texts are TextViews and are included too.
            b.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A finger drag on a pull-to-refresh view from y0 to y1. */
    private void drag(View ptr, float y0, float y1) {
        // Every event shares downTime t and is 50 ms later than the one before; x stays at 100.
        long t = SystemClock.uptimeMillis();
        // For drag(list, 10, 500) the y values are 10, 255, 500, 500: a DOWN, two MOVEs and an UP
        // at the end point.
        float[] ys = {y0, (y0 + y1) / 2, y1, y1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    /** The buy panel the app last showed: checks its price, then confirms. */
    private void confirmBuy(String price) {
        // The buy panel is assumed to be the latest popup window the app showed; any popup shown
        // after it would be read instead.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The panel shows the price followed by the unit 真心, e.g. "10真心" for confirmBuy("10").
        assertEquals(price + "真心", text(panel.findViewById(R.id.buy_info_pay_money)));
        panel.findViewById(R.id.buy_info_sure).performClick();
    }

    /** A call to the backend stand-in over HTTP, as another user's app makes it. */
    private static JsonObject api(String faceId, String uid, String token, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        // The pairs alternate name and value, and only values are URL-encoded: ("tel",
        // "13800000003", "passwd", "123456") becomes tel=13800000003&passwd=123456. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/c/" + faceId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The uid and token headers identify the caller; the login call passes both as empty
        // strings.
        c.setRequestProperty("uid", uid);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(r, JsonObject.class);
            // A failed assertion shows the faceId and the whole reply. Callers read their result
            // from the reply's "data" object.
            assertEquals(faceId + " " + answer, "200", answer.get("code").getAsString());
            return answer;
        }
    }

    @Test
    public void squareFiltersBySexOpensCategoriesAndBanner() throws Exception {
        MainActivity main = registerAndLogIn("13900000007");
        View square = main.findViewById(R.id.boy_find_layout);
        // By default the square lists 小美 and 小雪 but not 阿杰.
        waitUntil(() -> texts(square).contains("小美|"));
        assertTrue(texts(square).contains("小雪|"));
        assertFalse(texts(square).contains("阿杰|"));

        click(main, R.id.frag_chat_screening);
        // The screening button opens a popup; choosing male reloads the square with a different
        // set of servants and relabels the button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.screen_male_btn).performClick();
        waitUntil(() -> texts(square).contains("阿杰|"));
        assertTrue(texts(square).contains("大伟|"));
        assertFalse(texts(square).contains("小美|"));
        assertEquals("筛选(男)", text(main.findViewById(R.id.frag_chat_screening)));

        // btn_mostact opens the category screen, whose list is a subset of the servants.
        click(main, R.id.btn_mostact);
        SpecificClassifyActivity category = next(SpecificClassifyActivity.class);
        View list = category.findViewById(R.id.specific__listview);
        waitUntil(() -> texts(list).contains("阿杰|"));
        assertFalse(texts(list).contains("大伟|"));
        assertTrue(texts(list).contains("刚刚|")); // when each last logged in
        assertEquals("魅力恋人", text(category.findViewById(R.id.title_name)));
        // 阿杰 renames himself in his own app; a pull down reloads the list.
        JsonObject jie = api("user/login", "", "", "tel", "13800000003", "passwd", "123456").getAsJsonObject("data");
        api("user/update", "10003", jie.get("token").getAsString(), "user_nname", "阿杰哥");
        // A downward drag starting near the list's top is a pull-down, which makes the list
        // request the data again.
        drag(list, 10, 500);
        waitUntil(() -> texts(list).contains("阿杰哥|"));
        // Pull up at the list's end: the short page was the last one.
        ListView rows = ((PullToRefreshListView) list).getRefreshableView();
        // The list is first scrolled to its last row and laid out during settle, so that the
        // upward drag counts as a pull-up at the end.
        rows.setSelection(rows.getCount() - 1);
        settle(200);
        drag(list, 600, 50);
        waitUntil(() -> "无更多数据！".equals(lastToast()));

        ViewPager banner = (ViewPager) main.findViewById(R.id.contentPager);
        // The banner's two pages exist as children only after the banner data has loaded.
        waitUntil(() -> banner.getChildCount() == 2);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Clearing the queue first makes getNextStartedActivity return only the activity this
            // click started.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            banner.getChildAt(i).performClick();
            Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(target.getComponent().getShortClassName() + " "
                    + (target.hasExtra("uid") ? target.getStringExtra("uid") : target.getStringExtra("url")));
        }
        // Sorting makes the check independent of the order of the pager's children.
        Collections.sort(opened);
        assertEquals(Arrays.asList(".activity.LookServantInfoActivity 10001",
                ".activity.WebShowActivity http://portal.example/upload/html/event.html"), opened);
    }

    @Test
    public void profileShowsInfoVoiceMediaAndEvaluations() throws Exception {
        // Another user rates servant 10001 over HTTP before this user registers, so her evaluation
        // list has one entry.
        JsonObject jie = api("user/login", "", "", "tel", "13800000003", "passwd", "123456").getAsJsonObject("data");
        api("servant/assess", "10003", jie.get("token").getAsString(), "sid", "10001", "content", "声音很好听");
        MainActivity main = registerAndLogIn("13900000008");
        // "More photos" on a profile that servant/info didn't fill (no such servant) does nothing.
        LookServantInfoActivity missing = launch(LookServantInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LookServantInfoActivity.class).putExtra("uid", "10099"));
        waitUntil(() -> "用户不存在".equals(lastToast()));
        // If this click had started a screen, openProfile's next() would get it instead of
        // LookServantInfoActivity and fail.
        click(missing, R.id.photo_more_btn);
        LookServantInfoActivity info = openProfile(main, "小美");

        // The age is checked as the current year minus 1996, so only the year counts, not the
        // month or day.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1996), text(info.findViewById(R.id.age_info)));
        assertEquals("聊天|倾听|", texts(info.findViewById(R.id.label_layout)));
        assertEquals("8\"", text(info.findViewById(R.id.iv_text)));
        assertEquals("相册（3）", text(info.findViewById(R.id.photo_title)));
        assertEquals("视频（2）", text(info.findViewById(R.id.video_title)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.photo_layout).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.video_layout).getVisibility());

        click(info, R.id.find_info_voice);
        // While the voice intro plays, the icon is an AnimationDrawable.
        assertTrue(((ImageView) info.findViewById(R.id.iv_voice)).getDrawable() instanceof AnimationDrawable);

        click(info, R.id.find_impress_list);
        LookServantEvaluateActivity evaluations = next(LookServantEvaluateActivity.class);
        View list = evaluations.findViewById(R.id.comment_listview);
        waitUntil(() -> texts(list).contains("阿杰|"));
        assertTrue(texts(list).contains("声音很好听|"));

        // A servant nobody has rated yet: the app says there are no evaluations.
        click(openProfile(main, "小雪"), R.id.find_impress_list);
        next(LookServantEvaluateActivity.class);
        // With no rows to show, the evaluation screen reports the empty result as a toast.
        waitUntil(() -> "暂时没有评价信息！".equals(lastToast()));
    }

    @Test
    public void paidPhotosAndVideosNeedWealthFreeOnesOpen() {
        MainActivity main = registerAndLogIn("13900000009");
        String uid = UserSession.getInstance().getUserId();
        LookServantInfoActivity info = openProfile(main, "小美");

        // 小美's photos: free, paid, paid; her videos: free, paid.
        click(info, R.id.photo_more_btn);
        PhotoListActivity photoList = next(PhotoListActivity.class);
        GridView photos = (GridView) photoList.findViewById(R.id.photo_list);
        waitUntil(() -> photos.getChildCount() == 3);
        photos.getChildAt(0).findViewById(R.id.girlinfo_humb_photo).performClick();
        // Only the free photo is in the viewer's list, hence "1/1".
        assertEquals("1/1", text(nextParceled(ShowBeautyActivity.class).findViewById(R.id.title_actionbar)));
        photos.getChildAt(1).findViewById(R.id.girlinfo_humb_photo).performClick();
        // The balance is 0, so confirming the buy panel opens the recharge screen, labelled with
        // the screen it came from.
        confirmBuy("10");
        assertEquals("相册列表", next(RechargeMoneyActivity.class).getIntent().getStringExtra("label"));

        click(info, R.id.video_more_btn);
        VideoListActivity videoList = next(VideoListActivity.class);
        GridView videos = (GridView) videoList.findViewById(R.id.photo_list);
        waitUntil(() -> videos.getChildCount() == 2);
        videos.getChildAt(0).findViewById(R.id.girlinfo_video_img).performClick();
        // A free video opens the player directly, with no buy panel.
        assertEquals("http://game-server.example/files/seed-video-4.mp4", next(PlayVideoActivity.class).getIntent().getStringExtra("url"));
        videos.getChildAt(1).findViewById(R.id.girlinfo_video_img).performClick();
        confirmBuy("20");
        assertEquals("视频列表", next(RechargeMoneyActivity.class).getIntent().getStringExtra("label"));
        // Purchases refused for lack of wealth charge nothing.
        assertEquals("0.00", backend.wealth(uid));

        // 30 covers the video at 20 and the photo at 10 exactly, so both buys leave 0.00.
        backend.credit(uid, "30");
        videos.getChildAt(1).findViewById(R.id.girlinfo_video_img).performClick();
        confirmBuy("20");
        waitUntil(() -> "购买成功".equals(lastToast()));
        // Once bought, the video opens the player with no buy panel.
        videos.getChildAt(1).findViewById(R.id.girlinfo_video_img).performClick();
        assertEquals("http://game-server.example/files/seed-video-5.mp4", next(PlayVideoActivity.class).getIntent().getStringExtra("url"));
        photos.getChildAt(1).findViewById(R.id.girlinfo_humb_photo).performClick();
        confirmBuy("10");
        waitUntil(() -> "0.00".equals(backend.wealth(uid)));
        // The session's copy of the balance is refreshed separately from the backend's, so each is
        // awaited on its own.
        waitUntil(() -> "0.00".equals(UserSession.getInstance().getWealth()));
        photos.getChildAt(1).findViewById(R.id.girlinfo_humb_photo).performClick();
        // The bought photo opens beside the free one.
        assertEquals("2/2", text(nextParceled(ShowBeautyActivity.class).findViewById(R.id.title_actionbar)));
    }

    @Test
    public void userSeesAndRatesFinishedOrders() throws Exception {
        MainActivity main = registerAndLogIn("13900000019");
        String uid = UserSession.getInstance().getUserId();
        // A finished order: the user orders 30 minutes with 小美 and she accepts it (stand-in HTTP, as both apps do).
        backend.credit(uid, "30");
        // The call uses the app's own session token; the order_id it returns is what the servant's
        // acceptorder names.
        String order = api("chat/userapply", uid, UserSession.getInstance().getToken(), "sid", "10001", "pid", "1", "type", "1", "sex", "2")
                .getAsJsonObject("data").get("order_id").getAsString();
        JsonObject mei = api("user/login", "", "", "tel", "13800000001", "passwd", "123456").getAsJsonObject("data");
        api("chat/acceptorder", "10001", mei.get("token").getAsString(), "order_id", order);
        // Her acceptance reaches the app as an IM message (the chat tab's badge).
        waitUntil(() -> main.findViewById(R.id.imgSmallNotifi1).getVisibility() == View.VISIBLE);

        click(main, R.id.main_me_Btn);
        // From the Me tab, me_appraise opens the list of the user's orders and their ratings.
        click(main, R.id.me_appraise);
        CommentUserListActivity comments = next(CommentUserListActivity.class);
        View list = comments.findViewById(R.id.comment_listview);
        waitUntil(() -> texts(list).contains("(小美)|"));
        assertTrue(texts(list).contains("30分钟|"));
        // Before the user rates the order, the row shows the default positive rating text.
        assertTrue(texts(list).contains("系统默认好评！|"));

        // findViewById returns the first match under the list, so this taps the state button of
        // the first row.
        list.findViewById(R.id.comment_user_state).performClick();
        AppraiseActivity appraise = next(AppraiseActivity.class);
        ((EditText) appraise.findViewById(R.id.appraise_text)).setText("很耐心");
        click(appraise, R.id.appraise_submit_btn);
        // The rating screen closes only after the backend accepts the submission.
        waitUntil(appraise::isFinishing);
        // The rating is the stand-in's now: a pull down reloads it.
        drag(list, 10, 500);
        waitUntil(() -> texts(list).contains("很耐心|"));
        // The user's own rating has replaced the default text.
        assertFalse(texts(list).contains("系统默认好评！|"));
    }
}
