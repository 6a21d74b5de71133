// PLACEHOLDER-MERGE
package app.mediastore;

/**
 * The store of APK files.
 */
public interface ApkStore {
}
