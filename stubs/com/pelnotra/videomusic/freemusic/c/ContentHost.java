/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): the owner of c's view and activity runnables. It carries nothing here. */
package com.pelnotra.videomusic.freemusic.c;

class ContentHost {
}
