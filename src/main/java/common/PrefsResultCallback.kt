package common

import android.content.SharedPreferences
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Records answers in its preferences: a completed topic subscription as "subscribed", a refused
 * notification permission as its time and a count of refusals.
 */
class PrefsResultCallback(private val prefs: SharedPreferences) : OnCompleteListener<Void>, ActivityResultCallback<Boolean> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) prefs.edit().putBoolean("subscribed", true).apply()
    }

    override fun onActivityResult(granted: Boolean) {
        if (!granted) {
            prefs.edit().putLong("notify_not_allowed_time", System.currentTimeMillis())
                .putInt("notify_not_allowed_count", prefs.getInt("notify_not_allowed_count", 0) + 1).apply()
        }
    }
}
