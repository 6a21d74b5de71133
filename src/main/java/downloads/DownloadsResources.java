package downloads;

/**
 * The resources the downloads converter reads.
 */
public final class DownloadsResources {
}
