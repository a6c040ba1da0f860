package batch;

/**
 * The type of UrlConfig's loader.
 */
public final class LogBatch {
}
