// Stand-in for com.nineoldandroids1.animation.Animator, a repackaged copy of NineOldAndroids (the served
// com.nineoldandroids:library has another package). It hands on to the platform's android.animation.
package com.nineoldandroids1.animation;

public abstract class Animator {
    final android.animation.Animator mAnimator;

    Animator(android.animation.Animator animator) {
        mAnimator = animator;
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public void addListener(final AnimatorListener listener) {
        mAnimator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(Animator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(Animator.this);
            }
        });
    }

    public void start() {
        mAnimator.start();
    }
}
