package app.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/** The factory on a ThemedContextWrapper's inflater; it makes no views itself, leaving all to the inflater. */
class InflaterFactory(wrapper: ThemedContextWrapper) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = null

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
}
