/*
 * Implements every TransitionListener callback as an empty method, so a subclass overrides only
 * the events it handles and silently ignores the rest; the class holds no state of its own.
 */
package com.pelnotra.videomusic.freemusic.views.search.transitions;

import android.transition.Transition;

/**
 * Empty TransitionListener, so that a listener overrides only the callbacks it needs.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
