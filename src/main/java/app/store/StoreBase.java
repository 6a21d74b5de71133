package app.store;

import java.util.LinkedHashMap;
import java.util.List;

import runtime.RuntimeNode;
import runtime.RuntimeScope;
import runtime.RuntimeValue;

public abstract class StoreBase {
	public Object map;

	/**
	 * Every store built through this constructor starts with an empty insertion-ordered map.
	 */
	public StoreBase() {
		map = new LinkedHashMap();
	}

	public abstract RuntimeNode transform(RuntimeNode arg1, List arg2);

	public abstract void onEnter(RuntimeScope arg1);

	public abstract void onExit(RuntimeScope arg1);

	public abstract RuntimeValue apply(RuntimeScope arg1, RuntimeValue arg2);

	// Leaves the map unset.
	public StoreBase(int marker) {
	}
}
