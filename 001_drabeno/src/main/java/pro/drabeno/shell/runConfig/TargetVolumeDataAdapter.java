/*
 * Exposes TargetVolumeData to the target environment API as volume data whose storable form is a
 * copy of its target-specific key-value map.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetEnvironmentType;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class TargetVolumeDataAdapter implements TargetEnvironmentType.TargetSpecificVolumeData {


    final TargetVolumeData volumeData;

    TargetVolumeDataAdapter(TargetVolumeData volumeData) {
        this.volumeData = volumeData;
    }

    @Override
    public Map<String, String> toStorableMap() {
        return MapsKt.toMap(volumeData.getTargetSpecificBits());
    }
}
