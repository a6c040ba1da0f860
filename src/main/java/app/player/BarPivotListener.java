/*
 * Global layout callback that anchors one of an EqualizerView's five bars at its bottom edge, so a
 * Y-axis scale on that bar grows and shrinks from its base. A bar's height is zero until it has
 * been laid out. The listener therefore waits for a layout pass in which the chosen bar has a
 * positive height, sets the bar's pivot to that height, and then unregisters itself so the work
 * happens once.
 */
package app.player;

import android.view.View;
import android.view.ViewTreeObserver;

import app.intrinsics.Checks;

import uz.music.naik.EqualizerView;

public final class BarPivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the bar: 0 to 3 pick the first to fourth bar, and any other value, including
     * negatives and values of 4 or more, falls through to the fifth bar.
     */
    public final int barIndex;
    public final EqualizerView equalizerView;

    public BarPivotListener(EqualizerView equalizerView, int barIndex) {
        this.barIndex = barIndex;
        this.equalizerView = equalizerView;
    }

    @Override
    public void onGlobalLayout() {
        // Every branch does the same work on a different bar. For example, with barIndex 2 and the
        // third bar laid out 40 px tall, its pivotY becomes 40, which is its bottom edge.
        switch (barIndex) {
            case 0: {
                View musicBar1 = equalizerView.getMusicBar1();
                Checks.checkNotNull(musicBar1);
                // While the height is still 0 nothing happens and the listener stays registered,
                // so a later layout pass retries; setting the pivot now would use 0 and anchor the
                // bar at its top.
                if (musicBar1.getHeight() > 0) {
                    View musicBar2 = equalizerView.getMusicBar1();
                    Checks.checkNotNull(musicBar2);
                    View musicBar3 = equalizerView.getMusicBar1();
                    Checks.checkNotNull(musicBar3);
                    musicBar2.setPivotY(musicBar3.getHeight());

                    View musicBar4 = equalizerView.getMusicBar1();
                    Checks.checkNotNull(musicBar4);
                    // Unregistering after the first successful pass stops later layouts from
                    // resetting the pivot again.
                    musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;
            }
            case 1: {
                View musicBar1 = equalizerView.getMusicBar2();
                Checks.checkNotNull(musicBar1);
                if (musicBar1.getHeight() > 0) {
                    View musicBar2 = equalizerView.getMusicBar2();
                    Checks.checkNotNull(musicBar2);
                    View musicBar3 = equalizerView.getMusicBar2();
                    Checks.checkNotNull(musicBar3);
                    musicBar2.setPivotY(musicBar3.getHeight());

                    View musicBar4 = equalizerView.getMusicBar2();
                    Checks.checkNotNull(musicBar4);
                    musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;
            }
            case 2: {
                View musicBar1 = equalizerView.getMusicBar3();
                Checks.checkNotNull(musicBar1);
                if (musicBar1.getHeight() > 0) {
                    View musicBar2 = equalizerView.getMusicBar3();
                    Checks.checkNotNull(musicBar2);
                    View musicBar3 = equalizerView.getMusicBar3();
                    Checks.checkNotNull(musicBar3);
                    musicBar2.setPivotY(musicBar3.getHeight());

                    View musicBar4 = equalizerView.getMusicBar3();
                    Checks.checkNotNull(musicBar4);
                    musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;
            }
            case 3: {
                View musicBar1 = equalizerView.getMusicBar4();
                Checks.checkNotNull(musicBar1);
                if (musicBar1.getHeight() > 0) {
                    View musicBar2 = equalizerView.getMusicBar4();
                    Checks.checkNotNull(musicBar2);
                    View musicBar3 = equalizerView.getMusicBar4();
                    Checks.checkNotNull(musicBar3);
                    musicBar2.setPivotY(musicBar3.getHeight());

                    View musicBar4 = equalizerView.getMusicBar4();
                    Checks.checkNotNull(musicBar4);
                    musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;
            }
            // Reached for barIndex 4 and for any value outside 0 to 3.
            default: {
                View musicBar1 = equalizerView.getMusicBar5();
                Checks.checkNotNull(musicBar1);
                if (musicBar1.getHeight() > 0) {
                    View musicBar2 = equalizerView.getMusicBar5();
                    Checks.checkNotNull(musicBar2);
                    View musicBar3 = equalizerView.getMusicBar5();
                    Checks.checkNotNull(musicBar3);
                    musicBar2.setPivotY(musicBar3.getHeight());

                    View musicBar4 = equalizerView.getMusicBar5();
                    Checks.checkNotNull(musicBar4);
                    musicBar4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
}
