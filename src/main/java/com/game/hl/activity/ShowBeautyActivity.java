/*
 * Full-size photo pager. onCreate reads the photo list, the starting photo and an "own photos"
 * flag from the intent, then setupViews prepares the list and the pager. When viewing another
 * user's photos, setupViews drops the ones that may not be shown and finds the starting photo's
 * position by image URL. It then sets a "n/total" title and attaches ShowBeautyPagerAdapter and
 * ShowBeautyPageChangeListener. The report button opens a confirmation dialog handled by
 * ShowBeautyReportListener.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.Photo;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.normal.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 *
 */
public class ShowBeautyActivity extends BaseActivity implements View.OnClickListener {

    private ShowBeautyPagerAdapter pagerAdapter;

    List<Photo> photos;
    private Photo photo;

    TextView titleText;
    private ViewPager viewPager;
    private boolean isMePhoto;

    /**
     * -1 means the starting photo was not found; then no title is set and the pager stays on its
     * first page.
     */
    private int currentIndex = -1;

    private void setupViews() {
        // 自己的相片不显示举报
        if (isMePhoto)
            findViewById(R.id.report_btn).setVisibility(View.GONE);
        // 得到要显示的照片
        if (photo != null && photos != null && photos.size() > 0) {
            int size = photos.size();
            for (int i = 0; i < photos.size(); i++) {
                Photo currentPhoto = photos.get(i);
                // 删除不可看的图片
                if (!isMePhoto) {
                    // For another user's photos, a photo is kept if isSee or type equals "1".
                    // Otherwise it is removed and i is stepped back so the element that shifts
                    // into slot i is not skipped. For example, with [A hidden, B], A is removed at
                    // 0, i becomes -1, and the next pass checks B at 0.
                    if (!currentPhoto.getIsSee().equals("1") && !currentPhoto.getType().equals("1")) {
                        photos.remove(i);
                        i--;
                        continue;
                    }
                }
                // The match is found after earlier removals, so currentIndex is a position in the
                // filtered list.
                if (currentPhoto.getImgurl().equals(photo.getImgurl())) {
                    currentIndex = i;
                }
            }
        }
        titleText = (TextView) findViewById(R.id.title_actionbar);
        if (currentIndex >= 0) {
            // If the starting photo is third of five remaining, the title reads "3/5".
            titleText.setText((currentIndex + 1) + "/" + photos.size());
        }
        viewPager = (ViewPager) findViewById(R.id.picture_view_pager);
        pagerAdapter = new ShowBeautyPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ShowBeautyPageChangeListener(this));
        if (currentIndex >= 0) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            // 举报
            case R.id.report_btn:
                PromptDialog pd = new PromptDialog(ShowBeautyActivity.this, "举报", "确认举报用户！");
                pd.setCancelText("取消");
                pd.setShowCancel(true);
                pd.setSureText("确定");
                // The report listener is given the dialog as well as the activity.
                pd.setSureListener(new ShowBeautyReportListener(this, pd));
                pd.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_big_image);

        MessageNotifier.getInstance().setContext((Context) this);
        // The photo list must arrive as a serialized ArrayList, since it is cast directly.
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra("photo_list");
        photo = (Photo) getIntent().getSerializableExtra("photo");
        isMePhoto = getIntent().getBooleanExtra("is_me_photo", false);
        setupViews();
    }
}
