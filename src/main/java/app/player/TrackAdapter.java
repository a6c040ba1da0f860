/*
 * RecyclerView adapter over a list of Audio items. Each row inflates item_song and binds the
 * title, artist, time and image. The row at selectedPosition also shows an equalizer, which
 * animates when playing is true and stops otherwise. Both fields are read only while binding, so a
 * change shows on a row only once it is rebound.
 */
package app.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import main.AdapterCallback;
import uz.music.naik.R;

/**
 * Lists the tracks; the selected row shows its equalizer, moving while playing and still when
 * paused.
 */
public final class TrackAdapter extends RecyclerView.Adapter<SongViewHolder> {
    public final Context context;
    public final List<Audio> songList;
    public AdapterCallback callback;
    public boolean playing;
    /**
     * Defaults to 0, so the first row counts as selected until this is set. A value outside the
     * list selects no row.
     */
    public int selectedPosition;

    public TrackAdapter(Context context, List<Audio> songList) {
        this.context = context;
        this.songList = songList;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new SongViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Audio audio = songList.get(position);
        holder.title.setText(audio.title);
        holder.artist.setText(audio.artist);
        holder.duration.setText(audio.time);
        holder.image.setImageResource(audio.img);
        boolean selected = position == selectedPosition;
        // Unselected rows hide the equalizer, so a recycled holder never keeps it from an earlier
        // position.
        holder.equalizerView.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected && playing) {
            holder.equalizerView.animateBars();
        } else {
            // Runs on hidden rows too, so a recycled holder that was animating is stopped.
            holder.equalizerView.stopBars();
        }
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }
}
