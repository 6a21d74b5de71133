package user;

import com.google.gson.Gson;

import java.io.File;

import util.SchedulerSet;

/**
 * Stores the user data as JSON in its directory.
 */
public final class UserStore {
    public final File directory;
    public final Gson gson;
    public final SchedulerSet schedulers;

    /**
     * The directory is neither created nor checked here; the schedulers come from the shared set.
     */
    public UserStore(File directory, Gson gson, SchedulerSet schedulers) {
        this.directory = directory;
        this.gson = gson;
        this.schedulers = schedulers;
    }
}
