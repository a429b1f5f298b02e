package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile
import kotlin.jvm.internal.Ref

/**
 * Records in [anyFlag] whether the entry has a visible candidate whose target is a global
 * or default variable, and returns true if there is none.
 */
internal class VariableScopeCheck(
 private val anyFlag: Ref.BooleanRef
) : (VirtualFile, FileIndexEntry ) -> Boolean {
 override fun invoke(file: VirtualFile, entry: FileIndexEntry): Boolean {
   anyFlag.element = entry.candidates.any {
     it.symbol.isVisible == true &&
       (it.symbol.target == ReferenceTarget.GlobalVariable || it.symbol.target == ReferenceTarget.Default)
   }
   return !anyFlag.element
 }
}
