/*
 * Covers small value types: unsigned array collections and their wrapped values, a lazy holder, a
 * timeout that never expires, and the Audio data class. The collections wrap a primitive array
 * without copying it. The tests therefore check both their read-only collection behaviour and how
 * equality and hashing follow that array.
 */
package app.unsigned

import app.player.Audio
import io.source.NoOpTimeout
import org.junit.Assert.*
import org.junit.Test
import java.util.NoSuchElementException
import java.util.Optional
import java.util.concurrent.TimeUnit

class UnsignedTest {
    @Test
    fun longCollectionIsAReadOnlyViewOfItsArray() {
        val array = longArrayOf(1, -1)
        val c = ULongArrayCollection(array)
        val one = ULongValue(1)
        val max = ULongValue(-1)
        assertTrue(c.contains(max) && c.containsAll(listOf(max, one)) && c.containsAll(emptyList<Any>()))
        // Membership compares wrapped values only: a raw -1L is not a member even though the array
        // holds -1.
        assertFalse(c.contains(ULongValue(2)) || c.contains(-1L))
        assertFalse(c.containsAll(listOf(one, 1L)) || c.containsAll(listOf(one, ULongValue(2))))
        val it = c.iterator()
        assertEquals(listOf(one, max), listOf(it.next(), it.next()))
        assertThrows(NoSuchElementException::class.java) { it.next() }
        // toArray boxes each element as a ULongValue, with -1 kept as the largest unsigned value.
        assertArrayEquals(arrayOf(one, max), c.toArray())
        val big = arrayOf<Any?>(0, 0, 0)
        // An array with room to spare is filled in place and returned, and the slot after the last
        // element is set to null, as the Collection contract requires.
        assertSame(big, c.toArray(big))
        assertArrayEquals(arrayOf(one, max, null), big)
        // A typed array that is too small yields a new array with the same component type.
        val typed = c.toArray(arrayOfNulls<ULongValue>(0))
        assertEquals(ULongValue::class.java, typed.javaClass.componentType)
        assertArrayEquals(arrayOf(one, max), typed)
        // Equality follows the identity of the wrapped array, since a clone with equal contents is
        // not equal; the hash follows the contents and changes when the array is written.
        assertEquals(c, ULongArrayCollection(array))
        assertNotEquals(c, ULongArrayCollection(array.clone()))
        assertEquals(c.hashCode(), ULongArrayCollection(array.clone()).hashCode())
        array[0] = 2
        assertNotEquals(c.hashCode(), ULongArrayCollection(longArrayOf(1, -1)).hashCode())
        // Every mutator throws, so the collection cannot change the array it views.
        listOf<() -> Any>({ c.add(one) }, { c.remove(one) }, { c.addAll(c) }, { c.removeAll(c) },
            { c.retainAll(c) }, { c.clear() })
            .forEach { assertThrows(UnsupportedOperationException::class.java) { it() } }
    }

    @Test
    fun shortCollectionHoldsUShortValues() {
        val c = UShortArrayCollection(shortArrayOf(1, -1))
        val max = UShortValue(-1)
        assertTrue(c.contains(max) && c.containsAll(listOf(max)))
        assertFalse(c.contains((-1).toShort()) || c.containsAll(listOf((-1).toShort())) || c.contains(ULongValue(-1)))
        assertArrayEquals(arrayOf(UShortValue(1), max), c.toArray())
    }

    @Test
    fun uShortValueIsUnsigned() {
        // A short of -1 reads as 65535 when unsigned and compares above 1.
        assertEquals("65535", UShortValue(-1).toString())
        assertTrue(UShortValue(-1).compareTo(UShortValue(1)) > 0)
    }

    @Test
    fun unsafeLazyRunsItsProducerOnceOnFirstGet() {
        var runs = 0
        val lazy = UnsafeLazy { runs++; "v" }
        // Before the first get, toString reports the value as not ready and the producer has not
        // run.
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals(0, runs)
        assertEquals("v", lazy.getValue())
        assertEquals("v", lazy.getValue())
        assertEquals("v", lazy.toString())
        assertEquals(1, runs)
    }

    @Test
    fun noOpTimeoutNeverExpires() {
        val t = NoOpTimeout()
        assertSame(t, t.deadlineNanoTime(0))
        assertSame(t, t.timeout(1, TimeUnit.NANOSECONDS))
        assertFalse(t.hasDeadline())
        // The interrupt flag is set to show that throwIfReached ignores it, and is cleared
        // afterwards so it does not leak into other tests.
        Thread.currentThread().interrupt()
        try {
            t.throwIfReached()
        } finally {
            Thread.interrupted()
        }
        // A null unit is rejected even though the timeout never uses it.
        assertThrows(NullPointerException::class.java) { t.timeout(1, Optional.empty<TimeUnit>().orElse(null)) }
    }

    @Test
    fun audioEqualityHashAndText() {
        val a = Audio("t", "p", 1, "3:00")
        assertEquals(a, Audio("t", "p", 1, "3:00"))
        listOf(Audio("x", "p", 1, "3:00"), Audio("t", "x", 1, "3:00"), Audio("t", "p", 2, "3:00"),
            Audio("t", "p", 1, "x"), "t").forEach { assertNotEquals(a, it) }
        // Follows the data-class scheme: each field's hash is folded in with factor 31 in
        // declaration order, and a null path counts as 0.
        fun hash(path: Int) = ((("t".hashCode() * 31 + path) * 31 + a.artist.hashCode()) * 31 + 1) * 31 + "3:00".hashCode()
        assertEquals(hash("p".hashCode()), a.hashCode())
        assertEquals(hash(0), Audio("t", null, 1, "3:00").hashCode())
        assertEquals("Audio(title=t, path=p, artist=${a.artist}, img=1, time=3:00)", a.toString())
    }
}
