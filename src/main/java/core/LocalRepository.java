package core;

/**
 * The repository of local data the local interactor reads.
 */
public final class LocalRepository {
}
