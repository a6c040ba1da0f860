/*
 * Draws a row of five equal-width bars that each scale vertically in an endless, reversing
 * animation with its own period. The bars are built and added before their animators, so every
 * animator targets a bar already in the layout. The init block then pins the content to the bottom
 * and registers one layout listener per bar, passing its index. After that, animateBars and
 * stopBars start and cancel that same fixed animator list.
 */
package uz.music.naik

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.player.BarPivotListener

/**
 * Five bars that rise and fall while a track plays. Each bar scales from its bottom edge once
 * BarPivotListener has seen it laid out.
 */
class EqualizerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val bars = List(5) {
        View(context).also { bar ->
            bar.setBackgroundColor(0xFFE65100.toInt())
            addView(bar, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = 2 })
        }
    }
    private val animators = bars.mapIndexed { index, bar ->
        ObjectAnimator.ofFloat(bar, View.SCALE_Y, 1f, 0.2f).apply {
            // Periods grow by 70 ms per bar: 300 ms for the first bar and 580 ms for the fifth, so
            // the bars drift out of step.
            duration = 300L + 70L * index
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }
    val musicBar1: View? get() = bars[0]
    val musicBar2: View? get() = bars[1]
    val musicBar3: View? get() = bars[2]
    val musicBar4: View? get() = bars[3]
    val musicBar5: View? get() = bars[4]

    init {
        gravity = Gravity.BOTTOM
        bars.forEachIndexed { index, bar ->
            bar.viewTreeObserver.addOnGlobalLayoutListener(BarPivotListener(this, index))
        }
    }

    /**
     * Skips animators that are already started, so a repeated call does not restart a bar
     * mid-swing.
     */
    fun animateBars() = animators.forEach { if (!it.isStarted) it.start() }

    fun stopBars() = animators.forEach { it.cancel() }
}
