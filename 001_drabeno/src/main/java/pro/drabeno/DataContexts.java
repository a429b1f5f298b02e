/*
 * Builds IntelliJ data contexts that layer a data provider over a parent context, with a variant
 * that can swap the parent for the empty context based on a flag mask.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;

public final class DataContexts {
    public static final DataContext withProvider(DataContext context, DataProvider dataProvider) {
        DataContext dataContext = SimpleDataContext.withProvider(context, dataProvider);

        return dataContext;
    }

    // Bit 1 of the mask replaces the context with the empty context.
    public static DataContext withProviderDefault(DataContext context, DataProvider dataProvider, int mask, Object unused) {
        // For example, mask 3 has the low bit set and discards the given context, while mask 2
        // keeps it.
        if ((mask & 1) != 0) {
            context = DataContext.EMPTY_CONTEXT;
        }

        return withProvider(context, dataProvider);
    }
}
