package com.game.hl.messaging;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of the quick-match flow (quick chat, matching, order success or invalid) so
 * they can be closed together once the chat opens.
 */
public class ChatManager {
	private static ChatManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();
	private Activity matchingActivity;

	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Adds the matching screen, which cancelMatch closes. */
	public void attach(Activity activity) {
		matchingActivity = activity;
		addActivity(activity);
	}

	/** Closes every screen of the flow. */
	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		matchingActivity = null;
	}

	/** The chat is open, so the flow's screens are closed. */
	public void onChatOpened() {
		finishAll();
	}

	/**
	 * Leaves the matching screen. The order stays open on the server and the "matching" flag stays
	 * set, so the quick chat screen can show the match again.
	 */
	public void cancelMatch() {
		if (matchingActivity != null) {
			activities.remove(matchingActivity);
			matchingActivity.finish();
			matchingActivity = null;
		}
	}
}
