/*
 * Turns emoticon tokens of the form "[ee_N]" in chat text into image spans, for N from 1 to 100. A
 * static block fills a token-to-drawable-name map once. getSmiledText finds tokens with a regex
 * and keeps only those in the map, and containsKey answers from the same map, so the fields, the
 * map and the drawables must all cover the same numbers.
 */
package com.game.hl.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons in chat text. Each public field ee_N holds the text token of emoticon N ("[ee_N]"),
 * which the chat input inserts (it looks the field up by name), and getSmiledText shows the token
 * as the drawable ee_N.
 */
public class SmileUtils {
	/**
	 * The fields run from ee_1 to ee_100, matching the loop bound in the static block; a new
	 * emoticon needs a field here, a larger bound there and a drawable of the same name, or its
	 * token stays plain text.
	 */
	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";
	public static final String ee_36 = "[ee_36]";
	public static final String ee_37 = "[ee_37]";
	public static final String ee_38 = "[ee_38]";
	public static final String ee_39 = "[ee_39]";
	public static final String ee_40 = "[ee_40]";
	public static final String ee_41 = "[ee_41]";
	public static final String ee_42 = "[ee_42]";
	public static final String ee_43 = "[ee_43]";
	public static final String ee_44 = "[ee_44]";
	public static final String ee_45 = "[ee_45]";
	public static final String ee_46 = "[ee_46]";
	public static final String ee_47 = "[ee_47]";
	public static final String ee_48 = "[ee_48]";
	public static final String ee_49 = "[ee_49]";
	public static final String ee_50 = "[ee_50]";
	public static final String ee_51 = "[ee_51]";
	public static final String ee_52 = "[ee_52]";
	public static final String ee_53 = "[ee_53]";
	public static final String ee_54 = "[ee_54]";
	public static final String ee_55 = "[ee_55]";
	public static final String ee_56 = "[ee_56]";
	public static final String ee_57 = "[ee_57]";
	public static final String ee_58 = "[ee_58]";
	public static final String ee_59 = "[ee_59]";
	public static final String ee_60 = "[ee_60]";
	public static final String ee_61 = "[ee_61]";
	public static final String ee_62 = "[ee_62]";
	public static final String ee_63 = "[ee_63]";
	public static final String ee_64 = "[ee_64]";
	public static final String ee_65 = "[ee_65]";
	public static final String ee_66 = "[ee_66]";
	public static final String ee_67 = "[ee_67]";
	public static final String ee_68 = "[ee_68]";
	public static final String ee_69 = "[ee_69]";
	public static final String ee_70 = "[ee_70]";
	public static final String ee_71 = "[ee_71]";
	public static final String ee_72 = "[ee_72]";
	public static final String ee_73 = "[ee_73]";
	public static final String ee_74 = "[ee_74]";
	public static final String ee_75 = "[ee_75]";
	public static final String ee_76 = "[ee_76]";
	public static final String ee_77 = "[ee_77]";
	public static final String ee_78 = "[ee_78]";
	public static final String ee_79 = "[ee_79]";
	public static final String ee_80 = "[ee_80]";
	public static final String ee_81 = "[ee_81]";
	public static final String ee_82 = "[ee_82]";
	public static final String ee_83 = "[ee_83]";
	public static final String ee_84 = "[ee_84]";
	public static final String ee_85 = "[ee_85]";
	public static final String ee_86 = "[ee_86]";
	public static final String ee_87 = "[ee_87]";
	public static final String ee_88 = "[ee_88]";
	public static final String ee_89 = "[ee_89]";
	public static final String ee_90 = "[ee_90]";
	public static final String ee_91 = "[ee_91]";
	public static final String ee_92 = "[ee_92]";
	public static final String ee_93 = "[ee_93]";
	public static final String ee_94 = "[ee_94]";
	public static final String ee_95 = "[ee_95]";
	public static final String ee_96 = "[ee_96]";
	public static final String ee_97 = "[ee_97]";
	public static final String ee_98 = "[ee_98]";
	public static final String ee_99 = "[ee_99]";
	public static final String ee_100 = "[ee_100]";

	/**
	 * Shared factory that builds the Spannable each getSmiledText call returns.
	 */
	private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
	/** Token to drawable name, e.g. "[ee_1]" to "ee_1". */
	private static final Map<String, String> emoticons = new LinkedHashMap<String, String>();
	/**
	 * Matches any run of digits, e.g. "[ee_0]" or "[ee_07]", so the map lookup below is what
	 * limits tokens to the 100 known ones.
	 */
	private static final Pattern tokenPattern = Pattern.compile("\\[ee_\\d+\\]");

	static {
		// Key and value come from the same i, so token "[ee_7]" maps to drawable name "ee_7"; the
		// map holds exactly 100 entries.
		for (int i = 1; i <= 100; i++) {
			emoticons.put("[ee_" + i + "]", "ee_" + i);
		}
	}

	/** The text with every known token shown as its emoticon image. */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Spans go on this Spannable, and the match offsets from text line up with it because both
		// hold the same characters.
		Spannable spannable = spannableFactory.newSpannable(text);
		Matcher matcher = tokenPattern.matcher(text);
		// find walks left to right without overlaps, so each token in "[ee_1][ee_2]" gets its own
		// span.
		while (matcher.find()) {
			String name = emoticons.get(matcher.group());
			// A token that fits the pattern but is not in the map, such as "[ee_101]", stays as
			// text.
			if (name == null) {
				continue;
			}
			// The drawable is looked up by name at runtime; getIdentifier gives 0 when the package
			// has no drawable of that name.
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId != 0) {
				// The span covers exactly the token's characters, e.g. offsets 3 to 9 for "hi
				// [ee_1]"; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image.
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// Returned even when no token matched, so it can be set on a TextView directly.
		return spannable;
	}

	/** True when key is an emoticon token, such as "[ee_1]". */
	public static boolean containsKey(String key) {
		// Exact match only: "[ee_1] " with a trailing space, or "ee_1" without brackets, gives
		// false.
		return emoticons.containsKey(key);
	}
}
