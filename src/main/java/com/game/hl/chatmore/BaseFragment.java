/*
 * Gives fragments a createView hook in place of onCreateView, plus thin wrappers that reach the
 * host activity for context, resources, starting intents and the progress HUD, which requires the
 * host to be a BaseActivity.
 */
package com.game.hl.chatmore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.hl.activity.BaseActivity;

/**
 * Common base of the app's fragments. Subclasses build their view in createView, and the progress
 * HUD is the host BaseActivity's.
 */
public class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	/**
	 * By default this falls back to Fragment's own onCreateView, which returns null, so a subclass
	 * without an override shows no view.
	 */
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public Context getMyContext() {
		return getActivity();
	}

	public Context getHostContext() {
		return getMyContext();
	}

	public Resources getMyResources() {
		return getResources();
	}

	/**
	 * Callbacks that arrive after detaching should check this first, since getActivity() is null
	 * then.
	 */
	public boolean isAttached() {
		return isAdded() && getActivity() != null;
	}

	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	/**
	 * The cast throws ClassCastException when the host is not a BaseActivity, and with no host
	 * getActivity() is null.
	 */
	public void showProgress(String title) {
		((BaseActivity) getActivity()).showProgressHUD(title);
	}

	public void showLoading(String title) {
		showProgress(title);
	}

	public void hideProgress() {
		((BaseActivity) getActivity()).dissmisProgressHUD();
	}

	public void hideLoading() {
		hideProgress();
	}

	public void dismissLoading() {
		hideProgress();
	}
}
