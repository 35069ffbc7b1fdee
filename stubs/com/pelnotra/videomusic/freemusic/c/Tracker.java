/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): its event log. Analytics stay off, so it records nothing. */
package com.pelnotra.videomusic.freemusic.c;

class Tracker {
    static void track(String event) {
    }
}
