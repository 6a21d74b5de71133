/*
 * Pass-through store with one shared instance: the enter and exit hooks do nothing, and apply and
 * transform hand back their input unchanged.
 */
package app.store;

import java.util.List;

import runtime.RuntimeNode;
import runtime.RuntimeScope;
import runtime.RuntimeValue;

public final class DefaultStore extends StoreBase {
	/**
	 * MergedStore copies this instance's map.
	 */
	public static final DefaultStore instance = new DefaultStore();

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
