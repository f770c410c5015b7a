package com.game.hl;

/**
 * Declared final, so it cannot be subclassed; it declares no members.
 */
public final class AppConstants {
}
