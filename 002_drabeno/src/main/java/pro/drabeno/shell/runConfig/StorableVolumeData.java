/*
 * Wraps a TargetVolumeConfig as target-specific volume data. It persists that data by copying the
 * config's target-specific key/value entries into a map each time toStorableMap is called.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetEnvironmentType;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class StorableVolumeData implements TargetEnvironmentType.TargetSpecificVolumeData {

    final TargetVolumeConfig targetVolumeConfig;

    StorableVolumeData(TargetVolumeConfig targetVolumeConfig) {
        this.targetVolumeConfig = targetVolumeConfig;
    }

    @Override
    public Map<String, String> toStorableMap() {
        return MapsKt.toMap(targetVolumeConfig.getTargetSpecificBits());
    }
}
