/*
 * Serialization filter that rejects every property of beans implementing TransientSettings, so
 * such settings are left out of stored state while all other beans are written normally.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.util.xmlb.Accessor;
import com.intellij.util.xmlb.SerializationFilter;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.TransientSettings;

public final class ConfigSerializationFilter implements SerializationFilter {
    @Override
    public boolean accepts(@NotNull Accessor accessor, @NotNull Object bean) {
        return !(bean instanceof TransientSettings);
    }
}
