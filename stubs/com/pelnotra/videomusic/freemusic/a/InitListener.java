/* Stand-in for the app's ad framework (not in the tree): told when App.init has finished. */
package com.pelnotra.videomusic.freemusic.a;

public interface InitListener {
    void onInitFinished();
}
