package util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The schedulers work runs on: io for background work, main for the main thread.
 */
public final class SchedulerSet {
    /**
     * Both are set at construction; io is RxJava's shared pool and main posts to the Android main
     * thread.
     */
    public final Scheduler io = Schedulers.io();
    public final Scheduler main = AndroidSchedulers.mainThread();
}
