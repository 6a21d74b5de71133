package app.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable key/value pair compared by content: key must be non-null, value may be null.
 */
public final class PreferenceChange {

    public final String key;
    public final Object value;

    /**
     * Argument order is value first, then key, the reverse of the field order.
     */
    public PreferenceChange(Object obj, String str) {
        this.key = str;
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceChange)) {
            return false;
        }
        PreferenceChange preferenceChange = (PreferenceChange) obj;
        if (!this.key.equals(preferenceChange.key)) {
            return false;
        }
        // Values are compared with a null-tolerant check, so two null values are equal.
        return Intrinsics.areEqual(this.value, preferenceChange.value);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.key.hashCode() * 31;
        Object obj = this.value;
        // A null value contributes 0, matching equals treating two nulls as equal.
        return iHashCode + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "PreferenceChange(key=" + this.key + ", value=" + this.value + ")";
    }
}
