/*
 * Ten plain settings fields, all false or null by default, which assignFrom overwrites in place
 * from another instance, so whoever holds this object keeps the same reference and sees the new
 * values.
 */
package pro.drabeno

/** The shared settings of the plug-in, stored by [DrabeNoSettings] in `drabeno-pro.xml`. */
class DrabeNoState {
    @JvmField var disabled: Boolean = false
    @JvmField var showAutopopupIncluderCompletions: Boolean = false
    @JvmField var hideIncluderCompletions: Boolean = false
    @JvmField var highlightShellErrors: Boolean = false
    @JvmField var navigateToClosest: Boolean = false
    @JvmField var hideOverrideRunTargets: Boolean = false
    @JvmField var overrideRunTargets: Boolean = false
    @JvmField var shellcheckUseLanguagePack: Boolean = false
    @JvmField var shellfmtPath: String? = null
    @JvmField var shfmtShowErrors: Boolean = false

    /**
     * Copies every field one at a time. A field added to the class but not listed here keeps its
     * old value.
     */
    fun assignFrom(other: DrabeNoState) {
        disabled = other.disabled
        showAutopopupIncluderCompletions = other.showAutopopupIncluderCompletions
        hideIncluderCompletions = other.hideIncluderCompletions
        highlightShellErrors = other.highlightShellErrors
        navigateToClosest = other.navigateToClosest
        hideOverrideRunTargets = other.hideOverrideRunTargets
        overrideRunTargets = other.overrideRunTargets
        shellcheckUseLanguagePack = other.shellcheckUseLanguagePack
        shellfmtPath = other.shellfmtPath
        shfmtShowErrors = other.shfmtShowErrors
    }
}
