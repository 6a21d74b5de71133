package chat;

/**
 * The resources the chat converter reads.
 */
public final class ChatResources {
}
