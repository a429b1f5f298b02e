/*
 * Wraps one boolean flag as an immutable value whose equality and hash depend only on that flag,
 * and whose string form is a label followed by the flag. The label is decoded once when the class
 * is initialised. The class also holds a shared, lazily created empty long-keyed map, built on the
 * first read of the Lazy's value and reused after that.
 */
package pro.drabeno;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FlagValue {
    private final boolean enabled;

    private static final String label;
    public static final FlagCompanion companion;

    private static final Lazy<Long2ObjectMap<FlagValue>> emptyMapLazy;

    public FlagValue(boolean z) {
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Always a new object, even when z equals the current flag.
     */
    public final FlagValue copy(boolean z) {
        return new FlagValue(z);
    }

    /**
     * Bit 0 of i marks the flag argument as left out, so the current flag is kept: copy$default(v,
     * false, 1, null) copies v.enabled, while i = 0 uses z. obj is ignored.
     */
    public static FlagValue copy$default(FlagValue flagValue, boolean z, int i, Object obj) {
        boolean z2;
        if ((i & 1) != 0) {
            z2 = flagValue.enabled;
        } else {
            z2 = z;
        }
        return flagValue.copy(z2);
    }

    @Override
    public String toString() {
        // With a label L, a true flag prints as L followed by true.
        return label + this.enabled + "";
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the flag: two instances with the same flag
        // have the same hash.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FlagValue  && this.enabled == ((FlagValue) obj).enabled;
    }

    /**
     * Returns fastutil's single shared empty map, so every reader of emptyMapLazy gets that same
     * instance.
     */
    private static final Long2ObjectMap createEmptyMap() {
        return Long2ObjectMaps.EMPTY_MAP;
    }

    /**
     * Raw type: callers get an unchecked Lazy and must cast its value themselves.
     */
    public static final Lazy getEmptyMapLazy() {
        return emptyMapLazy;
    }

    static {
        // the label text is stored encoded and decoded here
        char[] chars = "".toCharArray();
        int key = 125;
        int index = 0;
        // a text of at most one char is decoded once before its bound is checked
        boolean decodeFirst = chars.length <= 1;
        // Same XOR scheme as the attribute key names: each char is XORed with key ^ keyChar,
        // keyChar cycling every seven chars, so index 0 uses 125 ^ 122 = 7.
        while (decodeFirst || index < chars.length) {
            int keyChar;
            switch (index % 7) {
                case 0:
                    keyChar = 122;
                    break;
                case 1:
                    keyChar = 36;
                    break;
                case 2:
                    keyChar = 59;
                    break;
                case 3:
                    keyChar = 73;
                    break;
                case 4:
                    keyChar = 86;
                    break;
                case 5:
                    keyChar = 109;
                    break;
                default:
                    keyChar = 110;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ keyChar));
            index++;
            decodeFirst = false;
        }
        label = new String(chars).intern();
        companion = new FlagCompanion(null);
        // Kotlin's lazy defaults to synchronized initialisation, so createEmptyMap runs at most
        // once even when several threads read it first at the same time.
        emptyMapLazy = LazyKt.lazy(FlagValue::createEmptyMap);
    }
}
