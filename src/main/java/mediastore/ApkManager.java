/*
 * Groups an ApkStore, a TransferClient and the AppEnvironment, all fixed at construction, so APK
 * storage and transfer can be reached through one object. It has no methods of its own.
 */
package mediastore;

import app.mediastore.ApkStore;

import core.AppEnvironment;

import transfer.TransferClient;

/**
 * Manages APK files: the store, their transfer and the environment.
 */
public final class ApkManager {
    public final ApkStore store;
    public final TransferClient transferClient;
    public final AppEnvironment environment;

    public ApkManager(ApkStore store, TransferClient transferClient, AppEnvironment environment) {
        this.store = store;
        this.transferClient = transferClient;
        this.environment = environment;
    }
}
