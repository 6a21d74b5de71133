package notes;

/**
 * The blueprint of notes, given to an adapter.
 */
public final class NoteBlueprint {
}
