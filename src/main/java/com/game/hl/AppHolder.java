package com.game.hl;

/**
 * Holds the object returned by HaiLiaoApplication.getInstance(): the running application, set in
 * its onCreate.
 */
class AppHolder {
	static HaiLiaoApplication instance;
}
