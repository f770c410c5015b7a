/*
 * Runs the profile-editing screen: it fills the views from the UserSession singleton, lets the
 * user change the nickname, pick an avatar, link a phone, change the password or log out, and
 * sends edits through RequestHelper. onCreate must set the layout before initViews looks up views,
 * and initViews must run before bindListeners, which sends every click to onClick. Each back route
 * (back button, back key, swipe) ends in handleBack, which refreshes MeFragment when phone linking
 * changed and then finishes. The button and the key first show the unsaved-changes prompt when the
 * nickname text differs from the session or an avatar is chosen. onActivityResult receives both
 * the linking result (request 101) and the picked image (request 10).
 */
package com.game.hl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.KeyValue;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.LogoutResp;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.entity.requestBean.LogoutReq;
import com.game.hl.entity.requestBean.UpdateUserInfoReq;
import com.game.hl.fragment.MeFragment;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.DateTimePicker;
import com.game.hl.view.RoundImageView;
import com.game.hl.view.SildingFinishLinearLayout;
import com.game.hl.view.ZCrop.ImagePicker;
import com.game.hl.view.normal.PromptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class UserInfoActivity extends BaseActivity implements
        View.OnClickListener {

    public String extraText;

    private RelativeLayout headLayout;

    private Button sureButton;
    private Button logoffButton;

    private RoundImageView avatarView;

    private RelativeLayout birthLayout;
    private RelativeLayout bindingPhoneLayout;
    private RelativeLayout actLayout;

    TextView birthText;
    private TextView actText;
    private TextView modifyPasswordText;

    private TextView levelText;

    private TextView titleText;

    private DateTimePicker datePicker;

    private Button backButton;

    EditText nameEdit;

    private boolean bindingChanged = false;

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a
     * power-of-two sample size. Returns null when the file cannot be opened or decoded.
     */
    private Bitmap decodeThumbnail(String imagePath) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // The bounds pass fills outWidth and outHeight without allocating pixels, so the
            // sample size is known before the real decode.
            bmpFactoryOptions.inJustDecodeBounds = true;

            FileInputStream boundsStream = new FileInputStream(new File(imagePath));
            try {
                BitmapFactory.decodeStream(boundsStream, null, bmpFactoryOptions);
            } finally {
                closeQuietly(boundsStream);
            }

            // 收集真实图片的宽和高
            int real_height = bmpFactoryOptions.outHeight;
            int real_width = bmpFactoryOptions.outWidth;

            System.out.println("图片真实高度" + real_height + "宽度" + real_width);

            int i = 1;
            int temp_h = real_height;
            int temp_w = real_width;
            // Halves both sides while each half stays at least 80 and doubles the sample size each
            // time; a 1000x600 image goes to 500x300 (2), then 250x150 (4), and stops because
            // 150/2 is under 80, so it decodes at inSampleSize 4.
            while (temp_w / 2 >= 80 && temp_h / 2 >= 80) {
                temp_w = temp_w / 2;
                temp_h = temp_h / 2;
                i = i * 2;
            }
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inSampleSize = i;

            // A second stream is opened because the first one was read by the bounds pass and then
            // closed.
            FileInputStream imageStream = new FileInputStream(new File(imagePath));
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, bfOptions);
            } finally {
                closeQuietly(imageStream);
            }

            if (bitmap != null) {
                System.out.println("图片缩略图高度" + bitmap.getHeight() + "宽度"
                        + bitmap.getWidth());
            }
        } catch (FileNotFoundException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Swallows the close failure so the finally blocks in decodeThumbnail cannot replace the
     * decoded result or the exception in flight.
     */
    private static void closeQuietly(FileInputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    /**
     * Uses the same default user drawable while loading, for an empty URI and on failure, and
     * caches in memory and on disc.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Set from the image picker result. While non-null, the back button and key show the
     * unsaved-changes prompt, and saveUserInfo uploads the file named by key, while the preview is
     * decoded from value.
     */
    private KeyValue pathInfo;

    private void initViews() {

        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(
                        R.drawable.talk_pic_user)
                .showImageForEmptyUri(R.drawable.talk_pic_user)
                .showImageOnFail(R.drawable.talk_pic_user).cacheInMemory(true)
                .cacheOnDisc(true).build();

        // The picker starts from the session birthday.
        datePicker = new DateTimePicker(this, 0,
                UserSession.getInstance().getBirthday());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        backButton = (Button) findViewById(R.id.info_back_btn);
        titleText = (TextView) findViewById(R.id.title_bar_title);
        sureButton = (Button) findViewById(R.id.me_sure);
        // Giving the title focus keeps the initial focus off the nickname field.
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        avatarView = (RoundImageView) findViewById(R.id.me_head_img);
        headLayout = (RelativeLayout) findViewById(R.id.me_layout_head);
        nameEdit = (EditText) findViewById(R.id.me_info_name_edit);

        levelText = (TextView) findViewById(R.id.me_level_text);
        birthLayout = (RelativeLayout) findViewById(R.id.me_layout_birth);
        bindingPhoneLayout = (RelativeLayout) findViewById(R.id.me_layout_binding_phone);
        actLayout = (RelativeLayout) findViewById(R.id.me_layout_act);
        birthText = (TextView) findViewById(R.id.me_birth_text);
        actText = (TextView) findViewById(R.id.me_act_text);
        modifyPasswordText = (TextView) findViewById(R.id.me_modify_password_text);
        logoffButton = (Button) findViewById(R.id.me_logoff);

        nameEdit.setText(UserSession.getInstance().getNickname());
        // Puts the cursor after the last character of the nickname.
        nameEdit.setSelection(nameEdit.getText().toString().length());

        // The birth row is hidden, though its click listener is still bound.
        birthLayout.setVisibility(View.GONE);

        // An empty username means no phone is linked: the linking row shows. Otherwise the account
        // row shows the username. onActivityResult repeats this check after linking.
        if (UserSession.getInstance().getUsername().equals("")||UserSession.getInstance().getUsername()==null) {
            bindingPhoneLayout.setVisibility(View.VISIBLE);
            actLayout.setVisibility(View.GONE);
        }else {
            bindingPhoneLayout.setVisibility(View.GONE);
            actLayout.setVisibility(View.VISIBLE);
            actText.setText(UserSession.getInstance().getUsername()) ;
        }

        ImageLoader.getInstance().displayImage(
                UserSession.getInstance().getUserHead(), avatarView, displayOptions);

        // An empty level shows title 0. Any other level must parse as an int that is a valid index
        // into maleTitles, or parseInt or the array access throws.
        if (UserSession.getInstance().getLevel().equals("")
                || UserSession.getInstance().getLevel() == null) {
            levelText.setText(UserData.getInstance().maleTitles[0]);
        } else {
            int levelnum = Integer.parseInt(UserSession.getInstance().getLevel());

            levelText.setText(UserData.getInstance().maleTitles[levelnum]);
        }
        // An empty birthday is shown as a fixed default date.
        if ("".equals(UserSession.getInstance().getBirthday())) {
            birthText.setText("1988-08-08");
        } else {
            birthText.setText(UserSession.getInstance().getBirthday());
        }

        SildingFinishLinearLayout mSildingFinishLayout = (SildingFinishLinearLayout) findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLinearLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        // The swipe calls handleBack directly, so the unsaved-changes check in
                        // onClick and onKeyDown is not made on this route.
                        UserInfoActivity.this.handleBack();
                    }
                });

        mSildingFinishLayout.setTouchView(mSildingFinishLayout);

    }

    /**
     * All listeners point at this activity's onClick, and the fields they use are only set once
     * initViews has run.
     */
    private void bindListeners() {

        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        birthText.setOnClickListener(this);
        modifyPasswordText.setOnClickListener(this);
        logoffButton.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        bindingPhoneLayout.setOnClickListener(this);
    }

    /**
     * Sure goes to NicknameSubmitListener and cancel to DialogExitListener, each given this
     * activity and the dialog.
     */
    private void showSaveDialog() {
        PromptDialog dialog = new PromptDialog(this, "注意", "是否保存此次编辑");
        dialog.setSureText("确定");
        dialog.setCancelText("取消");
        dialog.setSureListener(new NicknameSubmitListener(UserInfoActivity.this, dialog));
        dialog.setCancelListener(new DialogExitListener(UserInfoActivity.this, dialog));
        dialog.show();

    }

    /**
     * Shown by the back button and key when there are unsaved edits; sure goes to
     * DialogFinishListener and cancel to DialogCloseListener.
     */
    private void showUnsavedDialog() {
        PromptDialog dialog = new PromptDialog(this, "注意", "您有资料未保存，确认退出吗？");
        dialog.setSureText("确定");
        dialog.setCancelText("取消");
        dialog.setSureListener(new DialogFinishListener(UserInfoActivity.this, dialog));
        dialog.setCancelListener(new DialogCloseListener(UserInfoActivity.this, dialog));
        dialog.show();

    }

    private void pickAvatar() {
        // The picker is posted as a Runnable to the UI thread instead of running inline.
        runOnUiThread(new AvatarPickerRunnable(UserInfoActivity.this));
    }


    /**
     * Only a sure listener is set; the cancel button gets no listener here.
     */
    private void showLogoutDialog() {
        PromptDialog dialog = new PromptDialog(this, "提示", "确认退出当前账号吗？");
        dialog.setSureText("确定");
        dialog.setCancelText("取消");
        dialog.setSureListener(new ExitConfirmListener(UserInfoActivity.this, dialog));
        dialog.show();

    }

    /**
     * Only when linking changed does it push the session username into MeFragment's views: it
     * hides the linking text and shows the username, or shows the linking text and a not-linked
     * label. A fragment built here because the factory had none has its views null-checked first.
     * Both branches finish the activity.
     */
    public void handleBack() {
        if (bindingChanged) {

            MeFragment fragment = MainTabFactory.getInstance().getMeFragment();
            if (fragment == null) {

                fragment = new MeFragment();
            }
            if (fragment.bindingPhoneText != null && fragment.acnumText != null) {
                if (!UserSession.getInstance().getUsername().equals("") && UserSession.getInstance().getUsername() != null) {
                    fragment.bindingPhoneText.setVisibility(View.GONE);
                    fragment.acnumText.setText(UserSession.getInstance().getUsername());
                } else {
                    fragment.bindingPhoneText.setVisibility(View.VISIBLE);
                    fragment.acnumText.setText("未绑定");
                }
            }
            finish();

        } else {
            finish();
        }
    }

    /**
     * The nickname goes in the request only when it differs from the session value, otherwise as
     * null. The avatar file comes from pathInfo.key and is null when no image was picked. desp is
     * passed through unchanged.
     */
    public void saveUserInfo(final String nickname, final String desp) {
        String uname = null;
        if (!nickname.equals(UserSession.getInstance().getNickname())) {
            uname = nickname;
        }
        File photoFile = null;
        if (null != pathInfo) {
            photoFile = new File(pathInfo.key);
        }

        // The progress HUD is shown before sending; UserInfoSaveCallback receives the nickname,
        // description and photo file with the response.
        showProgressHUD("");

        UpdateUserInfoReq postObj =new UpdateUserInfoReq(uname, desp, null,
                null, null, null,
                photoFile, null, null);

        final UserInfoSaveCallback requestListener =new
                UserInfoSaveCallback(this, nickname, desp, photoFile);

        RequestHelper.getInstance().send(
                this,
                postObj,
                UpdateUserInfoResp.class,requestListener);
    }

    SimpleDateFormat dateFormat;

    /**
     * Shows the progress HUD, then sends an empty LogoutReq, and LogoutCallback handles the
     * LogoutResp.
     */
    public void logout() {
        LogoutCallback lsnr;

        showProgressHUD("");

        LogoutReq req;

        req=new LogoutReq();
        lsnr = new LogoutCallback(this);

        RequestHelper.getInstance().send(this,req, LogoutResp.class, lsnr);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 101 with result 100 is BindingActivity's return. The "flag" extra replaces
        // bindingChanged on each such result, and data must be non-null here.
        if(requestCode == 101 && resultCode == 100){
            bindingChanged = data.getBooleanExtra("flag", false);
            if (UserSession.getInstance().getUsername().equals("") ||  UserSession.getInstance().getUsername() == null) {
                bindingPhoneLayout.setVisibility(View.VISIBLE);
                actLayout.setVisibility(View.GONE);
            }else {
                bindingPhoneLayout.setVisibility(View.GONE);
                actLayout.setVisibility(View.VISIBLE);
                actText.setText(UserSession.getInstance().getUsername()) ;
            }
        }


        // Every result is passed to ImagePicker before the request-10 check, whatever its code.
        ImagePicker.onPickResult(UserInfoActivity.this, requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // get updated path info
            pathInfo = (KeyValue) data.getSerializableExtra("pathInfo");
            if (null != pathInfo) {

                // The preview is decoded from pathInfo.value. If decoding fails, the method
                // returns with pathInfo still set, so back navigation will still prompt.
                Bitmap bitmap = decodeThumbnail(pathInfo.value);
                if (bitmap == null) {
                    return;
                }
                Matrix matrix = new Matrix();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int new_length = 0;
                // Crops a square from the top-left corner using the shorter side; a 250x150
                // thumbnail becomes 150x150. The Matrix is the identity, so the crop is not
                // transformed.
                if (width < height) {
                    new_length = width;
                } else {
                    new_length = height;
                }
                Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, 0, new_length,
                        new_length, matrix, true);


                avatarView.setImageBitmap(bm2);
                avatarView.invalidate();
            }
        }

    }

    @Override
    public void onClick(View v) {
        Log.i("UserInfoActivity", "View  view");
        switch (v.getId()) {
            case R.id.info_back_btn:
                // Any difference between the field text and the session nickname, or a picked
                // avatar, shows the unsaved-changes prompt instead of leaving.
                if(!UserSession.getInstance().getNickname().equals(nameEdit.getText().toString())){
                    showUnsavedDialog();

                }else {
                    if (pathInfo != null) {
                        showUnsavedDialog();

                    } else {
                        UserInfoActivity.this.handleBack();

                    }
                }
                break;

            case R.id.me_sure:
                showSaveDialog();

                break;

            case R.id.me_layout_head:

                pickAvatar();

                break;

            case R.id.me_layout_birth:
                // The chosen date only changes birthText.
                datePicker.showDatePicker(new DateTimePicker.OnChangeLisener() {
                    @Override
                    public void onDateTimeChanged(String dateText) {
                        birthText.setText(dateText);

                    }

                    @Override
                    public void onTimeChanged(String dateText) {

                    }
                });
                break;
            // The birth text opens the same picker as its row.
            case R.id.me_birth_text:

                datePicker.showDatePicker(new DateTimePicker.OnChangeLisener() {
                    @Override
                    public void onDateTimeChanged(String dateText) {
                        birthText.setText(dateText);
                    }

                    @Override
                    public void onTimeChanged(String dateText) {

                    }
                });
                break;
            case R.id.me_layout_binding_phone:
                Intent intent = new Intent();
                intent.setClass(UserInfoActivity.this, BindingActivity.class);
                // Request code 101 is the one onActivityResult checks for the linking result.
                startActivityForResult(intent, 101);
                break;

            case R.id.me_modify_password_text: {

                CommonUtils.trackEvent(this, "点击退出登录");
                Intent intent1 = new Intent();
                // The password screen opens only with a linked phone. Without one, a toast is
                // shown and the linking screen opens under request 101.
                if (!UserSession.getInstance().getUsername().equals("") && UserSession.getInstance().getUsername() != null) {
                    intent1.setClass(UserInfoActivity.this,
                            ChangePWActivity.class);

                    startActivity(intent1);
                } else {
                    CommonUtils.showToastRes(this, R.string.pelease_binding_phone);
                    intent1.setClass(UserInfoActivity.this, BindingActivity.class);
                    startActivityForResult(intent1, 101);
                }

                break;
            }

            case R.id.me_logoff:
                // Logout is offered only to an account with a linked phone; otherwise the same
                // linking route as for the password is taken.
                if (!UserSession.getInstance().getUsername().equals("")&& UserSession.getInstance().getUsername() != null) {
                    CommonUtils.trackEvent(this, "点击退出登录");
                    showLogoutDialog();

                } else {
                    CommonUtils.showToastRes(this, R.string.pelease_binding_phone);
                    Intent intent1 = new Intent();
                    intent1.setClass(UserInfoActivity.this, BindingActivity.class);
                    startActivityForResult(intent1, 101);
                }
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boyinfo);
        // The notifier gets this activity as its context before the views are set up.
        MessageNotifier.getInstance().setContext(UserInfoActivity.this);
        initViews();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every branch; only other keys reach the superclass.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://goBack
                if(!UserSession.getInstance().getNickname().equals(nameEdit.getText().toString())){
                    showUnsavedDialog();

                }else {
                    if (pathInfo != null) {
                        showUnsavedDialog();
                    } else {
                        UserInfoActivity.this.handleBack();
                    }
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
