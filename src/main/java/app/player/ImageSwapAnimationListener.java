/*
 * Completes the second half of an icon swap. When the animation on the outgoing view ends, that
 * view is removed from layout, and the incoming view is shown and scaled from fromScale to toScale
 * around its centre over 200 ms.
 */
package app.player;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public final class ImageSwapAnimationListener implements Animation.AnimationListener {
    public final View fromView;
    public final View toView;
    public final float fromScale;
    public final float toScale;

    public ImageSwapAnimationListener(ImageView fromView, ImageView toView, float fromScale, float toScale) {
        this.fromView = fromView;
        this.toView = toView;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fromView.setVisibility(View.GONE);
        View to = this.toView;
        to.setVisibility(View.VISIBLE);
        Animation scaleUp = new ScaleAnimation(
                this.fromScale, this.toScale, this.fromScale, this.toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the final scale after the animation ends; without it, the view would
        // snap back to its unscaled size.
        scaleUp.setFillAfter(true);
        scaleUp.setDuration(200);
        to.startAnimation(scaleUp);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
