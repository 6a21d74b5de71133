/*
 * Store whose map starts as a copy of the shared default instance's map, with hooks that, like the
 * default's, do nothing and return their input unchanged.
 */
package app.store;

import java.util.LinkedHashMap;
import java.util.List;

import runtime.RuntimeNode;
import runtime.RuntimeScope;
import runtime.RuntimeValue;

public final class MergedStore extends StoreBase {
	public MergedStore() {
		DefaultStore defaultStore = DefaultStore.instance;

		// Both maps are cast to LinkedHashMap, which holds because StoreBase's no-argument
		// constructor set each of them.
		defaultStore.getClass();

		// Starts with a copy of the default store's entries.
		((LinkedHashMap) this.map).putAll((LinkedHashMap) defaultStore.map);
	}

	@Override
	public void onEnter(RuntimeScope scope) {
	}

	@Override
	public void onExit(RuntimeScope scope) {
	}

	@Override
	public RuntimeValue apply(RuntimeScope scope, RuntimeValue value) {
		return value;
	}

	@Override
	public RuntimeNode transform(RuntimeNode node, List items) {
		return node;
	}
}
