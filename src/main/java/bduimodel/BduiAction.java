package bduimodel;

/**
 * An action of the server-driven UI; its JSON form names its kind in "type".
 */
public abstract class BduiAction {
}
