/*
 * A serializable pair of public key and value strings.
 */
package com.game.hl.core;

import java.io.Serializable;

public class KeyValue implements Serializable {
	public String key;
	public String value;
}
