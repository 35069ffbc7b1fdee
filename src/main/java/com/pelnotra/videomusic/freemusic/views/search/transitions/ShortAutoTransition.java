/*
 * Builds a plain AutoTransition with a 200 ms duration; the class itself adds nothing to
 * AutoTransition.
 */
package com.pelnotra.videomusic.freemusic.views.search.transitions;

import android.transition.AutoTransition;
import android.transition.Transition;

public class ShortAutoTransition extends AutoTransition {

    public static Transition createShortTransition() {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(200);

        return transition;
    }
}
