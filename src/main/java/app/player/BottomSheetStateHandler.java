/*
 * Reacts to the sliding panel's state changes by swapping the activity's header icons through
 * MainActivity.scaleImage. The last handled state is stored in the activity's panelState field,
 * and repeats are ignored. Only a change to EXPANDED or COLLAPSED does anything; other states
 * leave the icons and the stored state untouched. Expanding passes the sheet image and the
 * collapse button in that order and scales play/pause from 1 to 0, and collapsing reverses the
 * pair and scales play/pause from 0 to 1.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import app.intrinsics.Checks;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import uz.music.naik.MainActivity;

public final class BottomSheetStateHandler implements PanelSlideListener {
    public final MainActivity activity;

    public BottomSheetStateHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void setBottomSheetState(PanelState state) {
        // Comparing with the stored state avoids replaying the swap when the panel reports the
        // same state twice. A state other than EXPANDED or COLLAPSED passes this check but matches
        // neither branch, so it is never recorded.
        if (state != activity.panelState) {
            if (state == PanelState.EXPANDED) {
                activity.panelState = PanelState.EXPANDED;

                ImageView image = activity.bottomSheetImage;
                if (image == null) {
                    // Either this call or the throw null after it ends the method, so a view that
                    // has not been bound yet never reaches scaleImage.
                    Checks.throwUninitialized("imgBottomSheet");
                    throw null;
                }

                ImageView otherImage = activity.collapseButton;
                if (otherImage == null) {
                    Checks.throwUninitialized("imgDown");
                    throw null;
                }

                MainActivity.scaleImage(image, otherImage, 1.0F, 0.0F);

                image = activity.playPauseButton;
                if (image == null) {
                    Checks.throwUninitialized("imgPlayPauseTop");
                    throw null;
                }
                MainActivity.scaleImage(image, null, 1.0F, 0.0F);
            } else if (state == PanelState.COLLAPSED) {
                activity.panelState = PanelState.COLLAPSED;

                ImageView image = activity.collapseButton;
                if (image == null) {
                    Checks.throwUninitialized("imgDown");
                    throw null;
                }
                ImageView otherImage = activity.bottomSheetImage;
                if (otherImage == null) {
                    Checks.throwUninitialized("imgBottomSheet");
                    throw null;
                }
                MainActivity.scaleImage(image, otherImage, 1.0F, 0.0F);

                image = activity.playPauseButton;
                if (image == null) {
                    Checks.throwUninitialized("imgPlayPauseTop");
                    throw null;
                }
                MainActivity.scaleImage(image, null, 0.0F, 1.0F);
            }
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        setBottomSheetState(newState);
    }
}
