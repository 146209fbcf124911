// Stand-in for com.nineoldandroids1.animation.AnimatorSet (repackaged NineOldAndroids, not served under this
// package), handed on to android.animation.AnimatorSet.
package com.nineoldandroids1.animation;

public final class AnimatorSet extends Animator {

    public AnimatorSet() {
        super(new android.animation.AnimatorSet());
    }

    public void playTogether(Animator... items) {
        android.animation.Animator[] animators = new android.animation.Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            animators[i] = items[i].mAnimator;
        }
        ((android.animation.AnimatorSet) mAnimator).playTogether(animators);
    }
}
