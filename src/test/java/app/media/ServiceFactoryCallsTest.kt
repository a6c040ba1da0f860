/*
 * Exercises ServiceFactory through each of its interfaces: apply on cursors and exceptions, test
 * on strings and longs, get for fresh ids and controllers, create against a component container,
 * and invoke on a player listener. Each call builds a new ServiceFactory with the kind under test,
 * so the kind number alone selects the behaviour being checked. An in-memory SQLite database backs
 * the cursor cases. Every cursor opened through q is recorded and closed after each test, together
 * with the database.
 */
package app.media

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import eventstore.EventStore
import executors.ImmediateExecutor
import java.util.concurrent.ScheduledExecutorService
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlaybackController
import player.PlayerError
import player.PlayerListener
import player.TimeoutCause
import sync.SyncException
import versions.VersionEntry
import versions.VersionPublisher

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryCallsTest {
    private val db = SQLiteDatabase.create(null)
    private val cursors = mutableListOf<Cursor>()
    /**
     * Records each cursor so close can release it even when an assertion fails midway.
     */
    private fun q(sql: String) = db.rawQuery(sql, null).also { cursors += it }
    private fun apply(kind: Int, o: Any) = ServiceFactory(kind).apply(o)

    @After
    fun close() {
        cursors.forEach { it.close() }
        db.close()
    }

    @Test
    fun kind2ListsContextsThatHaveEvents() {
        // Creates the event store tables so the raw inserts below match the columns the store
        // expects.
        EventStore.SCHEMA.forEach(db::execSQL)
        val sql = "INSERT INTO transport_contexts VALUES (?, ?, ?, ?)"
        db.execSQL(sql, arrayOf<Any?>(1, "a", 2, "AQI="))
        db.execSQL(sql, arrayOf<Any?>(2, "b", 0, null))
        // Context 3 gets no events, so kind 2 must leave it out of the result.
        db.execSQL(sql, arrayOf<Any?>(3, "none", 1, null))
        // Events point at context 1 twice and context 2 once; the duplicate must not list context
        // a twice.
        for (c in arrayOf(1, 1, 2)) db.execSQL("INSERT INTO events (context_id) VALUES (?)", arrayOf(c))
        val got = (apply(2, db) as List<*>).map { it as TransportContext }.sortedBy { it.backendName }
        assertEquals(listOf("a", "b"), got.map { it.backendName })
        // The stored priority numbers map 2 to HIGHEST and 0 to DEFAULT; a row with stored extras
        // yields a byte array and a null column yields null.
        assertEquals(listOf(Priority.HIGHEST, Priority.DEFAULT), got.map { it.priority })
        assertArrayEquals(byteArrayOf(1, 2), got[0].extras)
        assertNull(got[1].extras)
        val cursor = q("SELECT 1")
        // withCursor must close the cursor even when its block throws, and must let the exception
        // through.
        assertThrows(IllegalStateException::class.java) { EventStore.withCursor(cursor) { throw IllegalStateException() } }
        assertTrue(cursor.isClosed)
    }

    @Test
    fun cursorKinds() {
        db.execSQL("CREATE TABLE b (x BLOB)")
        db.execSQL("INSERT INTO b VALUES (?), (?)", arrayOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5)))
        // Kind 9 joins the blob column of all rows in order and gives an empty array when there
        // are no rows.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), apply(9, q("SELECT x FROM b")) as ByteArray)
        assertEquals(0, (apply(9, q("SELECT x FROM b WHERE 0")) as ByteArray).size)
        // Kinds 4 and 0 both read the first column as a long, but on no rows kind 4 gives 0 and
        // kind 0 gives null.
        assertEquals(7L, apply(4, q("SELECT 7")))
        assertEquals(0L, apply(4, q("SELECT 7 WHERE 0")))
        assertEquals(7L, apply(0, q("SELECT 7")))
        assertNull(apply(0, q("SELECT 7 WHERE 0")))
        val rows = q("SELECT x FROM b")
        // Kind 7 reports whether any row exists without moving the cursor, which stays before the
        // first row at -1.
        assertEquals(true, apply(7, rows))
        assertEquals(-1, rows.position)
        assertEquals(false, apply(7, q("SELECT 7 WHERE 0")))
        // Kind 8 advances the cursor on each call: true for each of the two rows, then false once
        // past the end.
        assertEquals(true, apply(8, rows))
        assertEquals(true, apply(8, rows))
        assertEquals(false, apply(8, rows))
    }

    @Test
    fun timeoutsThrowSyncExceptionKeepingTheCause() {
        // Kinds 3 and 5 both wrap the given exception in a SyncException and throw it instead of
        // returning.
        for (kind in arrayOf(3, 5)) {
            val cause = RuntimeException()
            val e = assertThrows(SyncException::class.java) { apply(kind, cause) }
            assertSame(cause, e.cause)
        }
    }

    @Test
    fun testChecksTextAndNumbers() {
        // Kind 13 accepts only non-empty text and kind 12 rejects empty text; kind 23 accepts
        // longs from 0 upward, kind 0 rejects -1 and kind 6 accepts it.
        assertFalse(ServiceFactory(13).test(""))
        assertTrue(ServiceFactory(13).test("a"))
        assertFalse(ServiceFactory(12).test(""))
        assertFalse(ServiceFactory(23).test(-1L))
        assertTrue(ServiceFactory(23).test(0L))
        assertFalse(ServiceFactory(0).test(-1L))
        assertTrue(ServiceFactory(6).test(-1L))
    }

    @Test
    fun getMakesNewIdsAndControllers() {
        val ids = List(2) { ServiceFactory(1).get() as String }
        // Ids are 16 characters from the URL-safe base64 alphabet and differ between calls.
        ids.forEach { assertTrue(it, it.matches(Regex("[A-Za-z0-9_-]{16}"))) }
        assertNotEquals(ids[0], ids[1])
        val c = ServiceFactory(0).get()
        assertTrue(c is PlaybackController)
        assertNotSame(c, ServiceFactory(0).get())
    }

    @Test
    fun createGivesComponents() {
        val entry = VersionEntry()
        val container = ComponentRuntime.builder(ImmediateExecutor.INSTANCE)
            .addComponent(Component.intoSet(entry, VersionEntry::class.java)).build()
        fun create(kind: Int) = ServiceFactory(kind).create(container)
        // Kind 0 returns one shared scheduled executor, while kinds 1 and 2 return a new object on
        // each call.
        val background = create(0)
        assertTrue(background is ScheduledExecutorService)
        assertSame(background, create(0))
        assertNotSame(background, create(1))
        assertNotSame(create(1), create(2))
        assertSame(ImmediateExecutor.INSTANCE, create(3))
        // ImmediateExecutor runs the task on the calling thread before execute returns.
        var ran: Thread? = null
        ImmediateExecutor.INSTANCE.execute { ran = Thread.currentThread() }
        assertSame(Thread.currentThread(), ran)
        assertTrue(create(4) is TransportRegistrar.TransportFactory)
        assertTrue(create(5) is FirebaseInstallationsRegistrar.FirebaseInstallations)
        assertSame(FirebaseMessaging.getInstance(), create(6))
        val p = create(7) as VersionPublisher
        assertEquals(setOf(entry), p.entries)
        assertNotNull(p.registry)
        // Kinds 7 and -1 both build publishers, and the two share one registry instance.
        assertSame(p.registry, (create(-1) as VersionPublisher).registry)
    }

    @Test
    fun invokeTellsListeners() {
        val heard = mutableListOf<Any>()
        val listener = object : PlayerListener {
            override fun onSeekProcessed() { heard += "seek" }
            override fun onPlayerError(error: PlayerError) { heard += error }
            override fun onRenderedFirstFrame() { heard += "frame" }
        }
        // Kinds 13, 14 and 0 each call one listener method; the error comes first in the list
        // because kind 13 runs first.
        for (kind in arrayOf(13, 14, 0)) ServiceFactory(kind).invoke(listener)
        val error = heard[0] as PlayerError
        // Kind 13 reports an error of type 2 with error code 1003, whose cause is a timeout on
        // operation 1.
        assertEquals(listOf(2, 1, 1003), listOf(error.type, (error.cause as TimeoutCause).operation, error.errorCode))
        assertEquals(listOf("seek", "frame"), heard.drop(1))
    }
}
