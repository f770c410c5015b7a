/*
 * Arrays that map Easemob enum ordinals to case numbers: 1 to 5 for notifier events and 1 to 2 for
 * message types. Each array is sized to its enum's value count, and ordinals without an entry stay
 * 0.
 */
package com.game.hl.activity;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

// Ordinal lookup tables for switches over Easemob enums.
class EasemobSwitchMaps {

	/**
	 * Initialized inline; this runs before the static block below, so the block can write into it.
	 */
	static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];

	static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type;

	static {
		// Each entry sits in its own try, so a constant missing from the library in use only skips
		// that entry via NoSuchFieldError instead of failing class initialization.
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewCMDMessage.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
