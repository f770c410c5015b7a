/*
 * Handles the servant-square reply for ServantSquareFragment. It always hides the loading
 * indicator first. On "200" it ends the pull-to-refresh and gives the classify list to the
 * fragment's adapter. On a "from_splash" request with a non-empty ad list, it also sizes the
 * banner area to the screen width by the fragment's bannerHeight and builds a BannerView in the
 * fragment's root view. Code "401" forces a logout, and other codes show the server message. A
 * plain JSON reply only hides the loading indicator.
 */
package com.game.hl.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantSquareResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BannerView;

import org.json.JSONObject;

class ServantSquareCallback implements ResponseCallback {

    final ServantSquareFragment fragment;
    /**
     * The "from" argument of loadServants. In the shown callers only initData passes
     * "from_splash", and filter and pull-to-refresh reloads pass "refresh", so only the first load
     * builds the banner.
     */
    final String fromSource;
    ServantSquareCallback(ServantSquareFragment fragment, String fromSource) {
        this.fragment = fragment;
        this.fromSource = fromSource;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        fragment.hideLoading();
        if (response != null) {
            ServantSquareResp resp = (ServantSquareResp) response;
            if (resp.code.equals("200")) {
                // Ended only on success here; after an error reply the refresh indicator is left
                // as is.
                fragment.refreshScrollView.onRefreshComplete();
                fragment.userAdapter.setClasses(resp.data.classifyList);
                // fromSource is checked first, so "refresh" replies never touch the banner data.
                // On the splash path the banner object itself must not be null.
                if (fromSource.equals("from_splash") && resp.data.banner.adList != null && !resp.data.banner.adList.isEmpty()) {
                    fragment.advLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = fragment.advLayout.getLayoutParams();
                    layoutParams.width = CommonUtils.getScreenWidth(fragment.getActivity());
                    // bannerHeight is 70% of the banner drawable's pixel height, computed in
                    // bindViews.
                    layoutParams.height = fragment.bannerHeight;
                    fragment.advLayout.setLayoutParams(layoutParams);
                    fragment.adBanner = new BannerView(fragment.getActivity(), fragment.rootView, resp.data.banner.adList);
                    // Each reply that passes the check above replaces adBanner with a new
                    // BannerView.
                    fragment.adBanner.setPageLimit(256);
                }
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(fragment.getActivity());
            } else {
                CommonUtils.showToast(fragment.getActivity(), resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {
        fragment.hideLoading();
    }
}
