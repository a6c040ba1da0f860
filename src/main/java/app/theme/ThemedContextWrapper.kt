package app.theme

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.component.ContextComponent
import app.component.ContextComponentImpl
import uz.music.naik.R

class ThemedContextWrapper(
    contextThemeWrapper: ContextThemeWrapper,
    configuration: ContextConfiguration
) : ContextWrapper(contextThemeWrapper) {

    @JvmField
    var inflater: LayoutInflater? = null

    @JvmField
    val delegate: ContextComponent

    init {
        val componentHolder = ComponentRegistry.instance.forContext(contextThemeWrapper)
        val parentComponent = componentHolder.component.parent
        val themeId: Int = R.style.Div_Theme
        val startUptime = SystemClock.uptimeMillis()
        val uptimeHolder = UptimeHolder(startUptime)
        delegate = ContextComponentImpl(parentComponent, configuration, contextThemeWrapper, themeId, uptimeHolder, configuration.componentSettings)
        // Stamped only if building the delegate left endUptime negative, so the recorded span
        // covers delegate construction.
        if (uptimeHolder.endUptime < 0L) {
            uptimeHolder.endUptime = SystemClock.uptimeMillis()
        }
    }

    override fun getSystemService(name: String): Any? {
        // The inflater is this wrapper's own; every other service comes straight from the base
        // context.
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            val current = inflater
            return current ?: createLayoutInflaterDelegate()
        }
        return baseContext.getSystemService(name)
    }

    @Synchronized
    private fun createLayoutInflaterDelegate(): LayoutInflater {
        val layoutInflater = inflater
        if (layoutInflater != null) {
            return layoutInflater
        }
        // Cloned into this wrapper so inflated views get it as their context. The factory goes on
        // the clone, leaving the base inflater untouched.
        val cloned = LayoutInflater.from(baseContext).cloneInContext(this)
        cloned.setFactory2(InflaterFactory(this))
        inflater = cloned
        return cloned
    }
}
