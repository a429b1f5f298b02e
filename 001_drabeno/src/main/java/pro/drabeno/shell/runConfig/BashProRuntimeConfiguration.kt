/*
 * Holds the Bash, bashdb and Zsh settings of a target language runtime and persists them through
 * RunSettingsState. getState copies the paths, the bashdb version and the two debugger volume
 * mappings into a fresh state object, and loadState reads them back, mapping null paths to empty
 * strings and a null version to the default. createUploadRoot and resolveTargetPath turn a volume
 * descriptor into the path used inside the target environment.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeConfiguration
import com.intellij.execution.target.LanguageRuntimeType
import com.intellij.execution.target.TargetEnvironment
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.util.text.nullize
import pro.drabeno.shell.BashdbVersion
import java.nio.file.Path

class BashProRuntimeConfiguration : LanguageRuntimeConfiguration(RUNTIME_TYPE_ID), PersistentStateComponent<RunSettingsState> {

    var bashPath: String = ""

    var bashdbVersion: BashdbVersion = BashdbVersion.default()

    var zshPath: String = ""

    /**
     * Bash counts as configured only with a non-blank path and a non-default bashdb version, while
     * a non-blank Zsh path is enough by itself. So a Bash path with the default version and no Zsh
     * path yields false.
     */
    fun isConfigured(): Boolean {
        return (bashPath.isNotBlank() && bashdbVersion != BashdbVersion.default()) || zshPath.isNotBlank()
    }

    fun createUploadRoot(
            descriptor: LanguageRuntimeType.VolumeDescriptor,
            useTargetPath: Boolean,
            path: Path,
            fallback: String
    ): TargetEnvironment.UploadRoot {
        val targetPath = if (useTargetPath) getTargetPath(descriptor) else resolveTargetPath(descriptor, fallback)
        val root = TargetEnvironment.UploadRoot(path, targetPath)
        root.volumeData = getTargetSpecificData(descriptor)
        return root
    }

    fun resolveTargetPath(
            descriptor: LanguageRuntimeType.VolumeDescriptor,
            fallback: String
    ): TargetEnvironment.TargetPath {
        // nullize turns an empty stored path into null, so the chain falls through. An empty
        // stored value followed by an empty descriptor default leads to fallback.
        val pathValue = getTargetPathValue(descriptor)
                ?.nullize()
                ?: descriptor.defaultPath?.nullize()
                ?: fallback

        return TargetEnvironment.TargetPath.Persistent(pathValue)
    }

    override fun getState(): RunSettingsState {
        val state = RunSettingsState()

        state.bashPath = bashPath
        // The default version is saved as null, which loadState maps back to
        // BashdbVersion.default().
        state.bashdbVersion = if (bashdbVersion == BashdbVersion.default()) null else bashdbVersion.versionString

        applyVolume(state, VolumeDescriptors.BASHDB) { bashdbVolume = it }
        state.zshPath = zshPath
        applyVolume(state, VolumeDescriptors.ZSHDB) { zshdbVolume = it }

        return state
    }

    override fun loadState(state: RunSettingsState) {
        bashPath = state.bashPath ?: ""
        bashdbVersion = state.bashdbVersion?.let { BashdbVersion.parse(it) } ?: BashdbVersion.default()
        restoreVolume(VolumeDescriptors.BASHDB, state.bashdbVolume)
        zshPath = state.zshPath ?: ""
        restoreVolume(VolumeDescriptors.ZSHDB, state.zshdbVolume)
    }

    private fun applyVolume(
            state: RunSettingsState,
            descriptor: LanguageRuntimeType.VolumeDescriptor,
            writer: RunSettingsState.(TargetVolumeConfig) -> Unit
    ) {
        // writer is an extension lambda on the state, so each caller chooses whether the bashdb or
        // the zshdb field receives this snapshot.
        val data = TargetVolumeConfig().apply {
            remotePath = getTargetPathValue(descriptor)
            targetSpecificData = getTargetSpecificData(descriptor)
        }
        state.writer(data)
    }

    private fun restoreVolume(
            descriptor: LanguageRuntimeType.VolumeDescriptor,
            data: TargetVolumeConfig?
    ) {

        // A missing volume entry leaves the current target path and target-specific data
        // unchanged.
        data ?: return

        setTargetPath(descriptor, data.remotePath)
        setTargetSpecificData(descriptor, data.targetSpecificData)
    }

    companion object {
        private val RUNTIME_TYPE_ID = decode("", 27, intArrayOf(24,48,58,73,9,34,20))

        // XOR-decodes an embedded string constant.
        private fun decode(s: String, k: Int, t: IntArray): String {
            val c = s.toCharArray()
            for (i in c.indices) c[i] = (c[i].code xor (k xor t[i % t.size])).toChar()
            return String(c).intern()
        }
    }

}
