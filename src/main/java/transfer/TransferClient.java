package transfer;

/**
 * The client that transfers APK files for the APK manager.
 */
public final class TransferClient {
}
