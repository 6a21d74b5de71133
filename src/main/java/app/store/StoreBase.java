/*
 * Abstract store holding an insertion-ordered map, with four hooks that subclasses supply:
 * transform, onEnter, onExit and apply.
 */
package app.store;

import java.util.LinkedHashMap;
import java.util.List;

import runtime.RuntimeNode;
import runtime.RuntimeScope;
import runtime.RuntimeValue;

public abstract class StoreBase {
	/**
	 * Typed as Object; the no-argument constructor fills it with a LinkedHashMap.
	 */
	public Object map;

	public StoreBase() {
		map = new LinkedHashMap();
	}

	public abstract RuntimeNode transform(RuntimeNode node, List items);

	public abstract void onEnter(RuntimeScope scope);

	public abstract void onExit(RuntimeScope scope);

	public abstract RuntimeValue apply(RuntimeScope scope, RuntimeValue value);

	// Leaves the map unset.
	public StoreBase(int marker) {
	}
}
