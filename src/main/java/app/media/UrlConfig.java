/*
 * Holds a URL, a LogBatch and a name in final fields that the constructor sets once; this class
 * does nothing else with them.
 */
package app.media;

import java.net.URL;

import batch.LogBatch;

public final class UrlConfig {
    public final String name;
    public final URL url;
    public final LogBatch loader;

    public UrlConfig(final URL url, final LogBatch loader, final String name) {
        this.url = url;
        this.loader = loader;
        this.name = name;
    }
}
