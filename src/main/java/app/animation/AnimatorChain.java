package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public class AnimatorChain {

    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;

    public AnimatorChain() {
        animatorSet = new AnimatorSet();
        animators = new ArrayList<>();
    }

    public void play() {
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }

    public void add(ObjectAnimator objectAnimator) {
        animators.add(objectAnimator);
    }
}
