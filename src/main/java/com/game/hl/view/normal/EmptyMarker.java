/*
 * Declares an empty package-private class with no members.
 */
package com.game.hl.view.normal;

class EmptyMarker
{
}
