/*
 * Singleton holding a string-to-string map that LookupTableInitializer builds on first access and
 * that is reused after that.
 */
package pro.drabeno;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LookupTable {

    public static final LookupTable INSTANCE = new LookupTable();

    private static final Lazy lazyMap;

    static {
        // LazyKt.lazy uses synchronized initialization by default, so concurrent first calls build
        // the map only once.
        lazyMap = LazyKt.lazy((Function0) LookupTableInitializer.INSTANCE);
    }

    private LookupTable() {
    }

    public final Map<String, String> getMap() {
        return (Map) lazyMap.getValue();
    }

}
