/*
 * Persistent run settings holding interpreter paths, a debugger version and volume configurations,
 * each stored under its own option tag when serialized.
 */
package pro.drabeno.shell.runConfig

import com.intellij.openapi.components.BaseState
import com.intellij.util.xmlb.annotations.OptionTag

class RunSettingsState : BaseState() {

    @get:OptionTag("bashPath")
    var bashPath by string()

    @get:OptionTag("bashdbVersion")
    var bashdbVersion by string()

    @get:OptionTag("bashdbVolume")
    var bashdbVolume by property<TargetVolumeConfig>()

    @get:OptionTag("zshPath")
    var zshPath by string()

    @get:OptionTag("zshdbVolume")
    var zshdbVolume by property<TargetVolumeConfig>()

}
