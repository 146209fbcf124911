// Stand-in for com.nineoldandroids1.animation.ObjectAnimator (repackaged NineOldAndroids, not served under this
// package), handed on to android.animation.ObjectAnimator.
package com.nineoldandroids1.animation;

public final class ObjectAnimator extends Animator {

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        super(animator);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public ObjectAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }
}
