/*
 * Immutable key/value pair for one preference update, with value equality. Keys are compared with
 * equals and values null-safely; hashCode is the key's hash times 31 plus the value's hash, or
 * plus 0 for a null value.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChange {

    public final String key;
    public final Object value;

    /**
     * The parameter order is value first, then key, which is the reverse of the field order.
     */
    public PreferenceChange(Object value, String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreferenceChange)) {
            return false;
        }
        PreferenceChange change = (PreferenceChange) other;
        if (!this.key.equals(change.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, change.value);
    }

    @Override
    public final int hashCode() {
        int hash = this.key.hashCode() * 31;
        Object value = this.value;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "PreferenceChange(key=" + this.key + ", value=" + this.value + ")";
    }
}
