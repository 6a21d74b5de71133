package app.store;

import java.util.List;

import runtime.RuntimeNode;
import runtime.RuntimeScope;
import runtime.RuntimeValue;

/**
 * Shared instance whose hooks do nothing; apply returns its value argument and transform returns
 * its node argument unchanged.
 */
public final class DefaultStore extends StoreBase {
	public static final DefaultStore instance = new DefaultStore();

	@Override
	public void onEnter(RuntimeScope arg1) {
	}

	@Override
	public void onExit(RuntimeScope arg1) {
	}

	@Override
	public RuntimeValue apply(RuntimeScope arg1, RuntimeValue arg2) {
		return arg2;
	}

	@Override
	public RuntimeNode transform(RuntimeNode arg1, List arg2) {
		return arg1;
	}
}
