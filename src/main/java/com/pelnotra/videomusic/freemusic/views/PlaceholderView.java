/*
 * Declares an empty package-private class with no members.
 */
package com.pelnotra.videomusic.freemusic.views;

class PlaceholderView {
}
