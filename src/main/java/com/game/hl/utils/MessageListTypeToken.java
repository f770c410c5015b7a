package com.game.hl.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a generic list.
 */
final class MessageListTypeToken extends TypeToken<List<?>> {
}
