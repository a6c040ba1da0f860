/*
 * Contract for a closeable source that reads bytes into an okio Buffer under a Timeout.
 */
package io.source;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface BufferSource extends Closeable {
    Timeout timeout();

    long read(Buffer sink, long byteCount);
}
