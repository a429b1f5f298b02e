package pro.drabeno.shell

import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.intellij.psi.PsiFile
import pro.drabeno.BashLanguageBase
import pro.drabeno.GoogleStyleOverride

/**
 * The code style that one formatting run reads: the language's common settings and the shell's own
 * ([ShellCodeStyleSettings]), turned into the spaces and line feeds the spacing rules ask for. Google style indents
 * by two spaces and indents the branches of a case.
 */
class FormatSettings @JvmOverloads constructor(
    private val language: BashLanguageBase,
    @JvmField val codeStyleSettings: CodeStyleSettings,
    private val file: PsiFile? = null,
) {
    @JvmField
    val settings: ShellCodeStyleSettings = codeStyleSettings.getCustomSettings(ShellCodeStyleSettings::class.java)

    val commonSettings: CommonCodeStyleSettings = codeStyleSettings.getCommonSettings(language)

    fun language(): BashLanguageBase = language

    fun codeStyleSettings(): CodeStyleSettings = codeStyleSettings

    fun commonSettings(): CommonCodeStyleSettings = commonSettings

    fun customSettings(): ShellCodeStyleSettings = settings

    private fun count(flag: Boolean) = if (flag) 1 else 0

    /** Google style as [GoogleStyleOverride] decides it for the file formatted, else as the settings say. */
    fun isGoogleStyle(): Boolean =
        if (file != null) GoogleStyleOverride.INSTANCE.isGoogleCodeStyle(file) else settings.USE_GOOGLE_CODE_STYLE

    /** The spaces of one indent level. */
    fun indentSize(): Int = if (isGoogleStyle()) 2 else commonSettings.indentOptions.INDENT_SIZE

    fun isCaseIndented(): Boolean = settings.SWITCH_CASES_INDENTED || isGoogleStyle()

    fun getSpacesBeforeFunctionParentheses() = 0

    fun getSpacesWithinEmptyFunctionParentheses() = count(settings.SPACE_WITHIN_FUNCTION_PARENTHESES)

    fun getSpacesAfterFunctionParentheses() = 1

    fun getFunctionBodyMinLineFeeds() = count(settings.FUNCTION_BRACE_NEWLINE)

    fun getGroupStartMinLineFeeds() = count(settings.BLOCK_LINEFEED_AFTER_LBRACE)

    fun getGroupEndMinLineFeeds() = count(settings.BLOCK_LINEFEED_BEFORE_RBRACE)

    fun getLoopBodyMinLineFeeds() = count(settings.LINEFEED_BEFORE_DO)

    fun getSpacesAfterIfKeyword() = 1

    fun getSpacesBeforeIfSemicolon() = count(settings.SPACE_BEFORE_IF_CONDITION_TERMINATOR)

    fun getSpacesBeforeThen() = 1

    fun getSpacesAfterThen() = 1

    fun getSpacesBeforeElif() = 1

    fun getSpacesAfterElif() = 1

    fun getSpacesBeforeElse() = 1

    fun getSpacesAfterElse() = 1

    fun getSpacesBeforeFi() = 1

    fun getSpacesBeforeListSemicolon() = count(settings.COMMAND_SPACE_BEFORE_SEMICOLON)

    fun getSpacesAfterListSemicolon() = count(settings.COMMAND_SPACE_AFTER_SEMICOLON)

    fun getLineFeedsAfterListSemicolon() = count(settings.COMMAND_LINEFEED_AFTER_SEMICOLON)

    fun getSpacesAroundRedirects() = count(settings.REDIRECT_FOLLOWED_BY_SPACE)

    fun getSpacesBeforeSemicolon() = count(settings.FOR_SPACE_BEFORE_LIST_TERMINATOR)

    fun getSpacesWithinParentheses() = 0

    fun isCaseEndOnNewLine() = true
}
