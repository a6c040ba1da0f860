/*
 * Holds the views of one track row in a RecyclerView list, each looked up once when the holder is
 * created. Every lookup is checked for null, so a row layout missing any of the eight ids fails at
 * construction rather than later during binding. Clicks on the row's RelativeLayout go to a
 * DialogActionListener built with action code 2, the adapter and this holder.
 */
package app.player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.intrinsics.Checks;
import app.ui.DialogActionListener;

import com.github.siyamed.shapeimageview.RoundedImageView;

import uz.music.naik.EqualizerView;
import uz.music.naik.R;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final View viewTop;
    public final CardView cardView;
    public final TextView title;
    public final TextView artist;
    public final RoundedImageView image;
    public final EqualizerView equalizerView;
    public final TextView duration;

    public SongViewHolder(TrackAdapter adapter, View itemView) {
        super(itemView);

        View found = itemView.findViewById(R.id.viewTop);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.viewTop)");
        this.viewTop = found;
        found = itemView.findViewById(R.id.cv);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.cv)");
        this.cardView = (CardView) found;
        found = itemView.findViewById(R.id.tvTitle);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.tvTitle)");
        this.title = (TextView) found;
        found = itemView.findViewById(R.id.tvArtistItem);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.tvArtistItem)");
        this.artist = (TextView) found;
        found = itemView.findViewById(R.id.rel);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.rel)");
        // The RelativeLayout is kept only as a local variable; it is needed to attach the click
        // listener but is not stored in a field.
        RelativeLayout rel = (RelativeLayout) found;
        found = itemView.findViewById(R.id.im);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.im)");
        this.image = (RoundedImageView) found;
        found = itemView.findViewById(R.id.equalizerView);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.equalizerView)");
        this.equalizerView = (EqualizerView) found;
        found = itemView.findViewById(R.id.tvDurationItem);
        Checks.checkExprNotNull(found, "itemView.findViewById(R.id.tvDurationItem)");
        this.duration = (TextView) found;
        // The listener is created once per holder, so a recycled holder keeps this same listener
        // for every track it later shows.
        rel.setOnClickListener(new DialogActionListener(adapter, 2, this));
    }
}
