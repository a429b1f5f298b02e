/*
 * XML serialization filter that skips any bean implementing NonSerializableValue and accepts every
 * other bean, whatever the accessor.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.util.xmlb.Accessor;
import com.intellij.util.xmlb.SerializationFilter;

import pro.drabeno.NonSerializableValue;

public final class ConfigSerializationFilter implements SerializationFilter {

    public boolean accepts(Accessor accessor, Object bean) {

        return !(bean instanceof NonSerializableValue);
    }
}
