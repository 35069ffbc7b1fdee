package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    public static void animateTranslation(View v, float firstPosition, float secondPosition, int duration) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.add(ObjectAnimator.ofFloat(v, AnimationProperties.translationProperty, firstPosition, secondPosition));
        animatorChain.setDuration(duration);
        animatorChain.play();
    }
}
