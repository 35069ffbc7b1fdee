package app.animation;

public class AnimationProperties {

    public static String translationProperty = "translationY";

}
