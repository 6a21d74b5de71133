package install;

/**
 * Counts installs, holding the next id that its factory sets.
 */
public final class InstallCounter {
    /**
     * This is a plain long, not an atomic one; it stays 0 until the factory sets it.
     */
    public long nextId;
}
