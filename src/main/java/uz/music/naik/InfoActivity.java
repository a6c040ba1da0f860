/*
 * Shows the about layout and gives both buttons an InfoClickListener for this activity. The
 * listeners differ only by the number passed: 0 for rate and 1 for back.
 */
package uz.music.naik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.player.InfoClickListener;

/**
 * The about screen: rate opens the store listing, back closes it.
 */
public final class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.btnRate).setOnClickListener(new InfoClickListener(this, 0));
        findViewById(R.id.btnBack).setOnClickListener(new InfoClickListener(this, 1));
    }
}
