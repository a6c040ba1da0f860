/*
 * Checks that the themed wrapper serves a single cached layout inflater bound to itself. Other
 * system services pass through to the base context. The wrapper also builds its delegate from the
 * base context, the theme and the configuration settings.
 */
package app.theme

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.component.ContextComponentImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.music.naik.R

@RunWith(RobolectricTestRunner::class)
class ThemedContextWrapperTest {
    private val base = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Div_Theme)

    @Test
    fun inflatesLayoutsIntoItselfWithOneInflater() {
        val wrapper = ThemedContextWrapper(base, ContextConfiguration(null))
        val inflater = wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        assertSame(inflater, wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        // Views inflated through it carry the wrapper as their context, so the inflater is bound
        // to the wrapper rather than to the base.
        assertSame(wrapper, inflater.inflate(android.R.layout.simple_list_item_1, null).context)
        assertSame(base.getSystemService(Context.WINDOW_SERVICE), wrapper.getSystemService(Context.WINDOW_SERVICE))
    }

    @Test
    fun buildsDelegateForItsContext() {
        val delegate = ThemedContextWrapper(base, ContextConfiguration("s")).delegate as ContextComponentImpl
        assertSame(base, delegate.context)
        assertEquals(R.style.Div_Theme, delegate.themeId)
        assertEquals("s", delegate.settings)
        // The uptime holder's end is not earlier than its start, so both marks were taken in that
        // order.
        assertTrue(delegate.uptimeHolder.endUptime >= delegate.uptimeHolder.startUptime)
    }
}
