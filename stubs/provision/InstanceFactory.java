package provision;

/*
 * Stand-in for a renamed helper: Dagger's factory, which is also a provider.
 */
import dagger.internal.Factory;

public interface InstanceFactory extends Factory, InstanceSource {
}
