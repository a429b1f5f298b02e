package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType

/** The volumes that the shell runtime uploads to a run target: the bashdb and zshdb debugger back-ends. */
object VolumeDescriptors {
    val BASHDB = volume("bashdb")
    val ZSHDB = volume("zshdb")

    internal fun volume(name: String) =
        LanguageRuntimeType.VolumeDescriptor(LanguageRuntimeType.VolumeType("shell.$name"), name, name, name, "")
}
