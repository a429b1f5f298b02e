/*
 * Provides an editor inspection whose setting limits it to non-trivial scripts, passing an
 * identifier from a companion-object decode routine to CodeStyleSettings2. The setting persists
 * through an option tag and appears in a one-row options panel, while the actual checks live in
 * NonTrivialScriptInspectionVisitor.
 */
package pro.drabeno

import com.intellij.codeInspection.LocalInspectionToolSession
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.psi.PsiElementVisitor
import com.intellij.ui.dsl.builder.Panel
import com.intellij.util.xmlb.annotations.OptionTag

class NonTrivialScriptInspection : CodeStyleSettings2(inspectionId) {

    companion object {
        private val inspectionId: String = decode("")

        // XORs each char with 20 and a key that repeats every 7 chars.
        private fun decode(encoded: String): String {
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                val key = when (i % 7) {
                    0 -> 33
                    1 -> 100
                    2 -> 64
                    3 -> 95
                    4 -> 5
                    5 -> 37
                    else -> 65
                }
                // The two constants merge into one mask per position, so position 0 uses 20 xor 33
                // = 53; applying decode twice restores the input.
                chars[i] = (chars[i].code xor (20 xor key)).toChar()
            }
            return String(chars).intern()
        }
    }

    @JvmField
    @OptionTag("onlyNonTrivialScripts")
    var onlyNonTrivialScripts = true

    override fun buildOptionsPanel(panel: Panel) {
        panel.row(init = OptionsPanelBuilder(this))
    }

    /**
     * The gates run in order, and any rejection returns an empty visitor; the file type is read
     * from the session, while the injection and support checks use the holder's file.
     */
    override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean, session: LocalInspectionToolSession): PsiElementVisitor =
            if (shouldSkip(holder.file)
            ) PsiElementVisitor.EMPTY_VISITOR
            else if (!ShellFiles.matchesFileType(session.file, ShellFileTypes.INSTANCE.supportedTypes)
                    || InjectedFiles.isInjected(holder.file)
            ) PsiElementVisitor.EMPTY_VISITOR
            else if (ShellFiles.isUnsupported(holder.file)
            ) PsiElementVisitor.EMPTY_VISITOR
            else NonTrivialScriptInspectionVisitor(this, holder)
}
