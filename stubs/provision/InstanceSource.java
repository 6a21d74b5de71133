package provision;

/*
 * Stand-in for a renamed helper: Dagger's provider.
 */
import javax.inject.Provider;

public interface InstanceSource extends Provider {
}
