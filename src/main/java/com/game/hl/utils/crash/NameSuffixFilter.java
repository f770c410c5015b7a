/*
 * Accepts names ending with the given suffix, compared case-sensitively; an empty suffix accepts
 * every name.
 */
package com.game.hl.utils.crash;

import java.io.File;
import java.io.FilenameFilter;

class NameSuffixFilter implements FilenameFilter {

		private final String suffix;

		public NameSuffixFilter(String suffix) {
			this.suffix = suffix;
		}

		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(suffix);
		}
	}
