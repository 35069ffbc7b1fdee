/*
 * Builds a 250 ms AutoTransition with the given listener attached; the factory returns a plain
 * AutoTransition, not an instance of this class.
 */
package com.pelnotra.videomusic.freemusic.views.search.transitions;

import android.transition.AutoTransition;
import android.transition.Transition;

public class ListenerAutoTransition extends AutoTransition {

    public static Transition createListenerTransition(TransitionListener listener) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(250);
        transition.addListener(listener);

        return transition;
    }
}
