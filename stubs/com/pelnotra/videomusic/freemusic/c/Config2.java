/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): the switch c's code reads at every step. Off here. */
package com.pelnotra.videomusic.freemusic.c;

class Config2 {
    static boolean flag = false;
}
