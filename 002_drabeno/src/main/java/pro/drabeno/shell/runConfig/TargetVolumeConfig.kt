package pro.drabeno.shell.runConfig

import com.intellij.execution.target.TargetEnvironmentType
import com.intellij.openapi.components.BaseState
import com.intellij.util.xmlb.annotations.OptionTag

/** The stored settings of one runtime volume on a run target: its remote path and the target's own data. */
class TargetVolumeConfig : BaseState() {
    @get:OptionTag("remotePath")
    var remotePath by string()

    @get:OptionTag("targetSpecificBits")
    var targetSpecificBits by linkedMap<String, String>()

    var targetSpecificData: TargetEnvironmentType.TargetSpecificVolumeData?
        get() = StorableVolumeData(this)
        set(value) {
            targetSpecificBits = value?.toStorableMap()?.toMutableMap() ?: LinkedHashMap()
        }
}
