package com.game.hl;

/**
 * Holds the object returned by HaiLiaoApplication.getInstance().
 */
class AppHolder {
	static HaiLiaoApplication instance = new HaiLiaoApplication();
}
