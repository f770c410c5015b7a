/*
 * Declares no fields or methods, so it holds no state and has no behaviour.
 */
package com.game.hl.chat;

class MessageSwitchMap {
}
