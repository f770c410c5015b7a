package com.game.hl.utils;

import com.google.gson.Gson;

/**
 * Parses a reply body into its response bean.
 */
public class JsonUtil {
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> beanClass) {
		return gson.fromJson(json, beanClass);
	}
}
