package app.component

import android.view.ContextThemeWrapper
import app.theme.ContextConfiguration
import app.theme.UptimeHolder

/** A context's component: keeps its parent, configuration, context, theme, uptime span and settings. */
class ContextComponentImpl(
    val parent: ParentComponent,
    val configuration: ContextConfiguration,
    val context: ContextThemeWrapper,
    val themeId: Int,
    val uptimeHolder: UptimeHolder,
    val settings: Any?
) : ContextComponent
