package app.theme

import android.content.Context
import android.view.ContextThemeWrapper
import app.component.ParentComponent

/** The app's one registry of root components, one per application. */
class ComponentRegistry private constructor() {
    /** Holds an application's root component. */
    class Holder(val component: Component)

    /** A root component; parent is what a themed context's component is built from. */
    class Component(val parent: ParentComponent)

    private val holders = HashMap<Context, Holder>()

    @Synchronized
    fun forContext(context: ContextThemeWrapper): Holder =
        holders.getOrPut(context.applicationContext) { Holder(Component(ParentComponent())) }

    companion object {
        @JvmField
        val instance = ComponentRegistry()
    }
}
