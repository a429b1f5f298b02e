package pro.drabeno.shell

import com.intellij.application.options.CodeStyle
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.formatting.service.AsyncDocumentFormattingService
import com.intellij.formatting.service.AsyncFormattingRequest
import com.intellij.psi.PsiFile
import com.intellij.util.messages.Topic
import pro.drabeno.BashFile
import pro.drabeno.BashLanguageBase
import pro.drabeno.ShellfmtPathGetter

/**
 * The formatting service that formats shell files with shfmt, at the path the plug-in's settings give (none: the
 * service does not format). shfmt reads the text on its standard input; its options follow the code style:
 * the indent, case branches indented, binary operators starting a line, a space after redirects, column padding
 * kept, a function's brace on its own line, simplified or minified code. shfmt's output replaces the text; when
 * shfmt fails, the text stays and [ShellErrorReporter] reports its error. shfmt gets the request's range widened by
 * [ShellFormatting.expandRange] to the shell construct around it.
 */
class ShellEventTopics : AsyncDocumentFormattingService() {
    override fun canFormat(file: PsiFile): Boolean = file is BashFile && ShellfmtPathGetter.instance().isNotEmpty()

    override fun getNotificationGroupId(): String = "shfmt"

    override fun getName(): String = "shfmt"

    override fun createFormattingTask(request: AsyncFormattingRequest): FormattingTask? {
        val file = request.context?.containingFile ?: return null
        val language = file.language as? BashLanguageBase ?: return null
        val format = FormatSettings(language, CodeStyle.getSettings(file), file)
        val settings = format.settings
        val command = mutableListOf(ShellfmtPathGetter.instance(), "-i", format.indentSize().toString())
        if (format.isCaseIndented()) command += "-ci"
        if (settings.BINARY_OPS_START_LINE) command += "-bn"
        if (settings.REDIRECT_FOLLOWED_BY_SPACE) command += "-sr"
        if (settings.KEEP_COLUMN_ALIGNMENT_PADDING) command += "-kp"
        if (settings.FUNCTION_BRACE_NEWLINE) command += "-fn"
        if (settings.SIMPLIFY_CODE) command += "-s"
        if (settings.MINIFY_PROGRAM) command += "-mn"
        return ReplacementRunner(request, GeneralCommandLine(*command.toTypedArray()), ShellFormatting.expandRange(file, request.formattingRanges.first()))
    }

    companion object {
        /** The topic on which each shfmt run is published. */
        val topic: Topic<TimestampListener> get() = ShellTopics.TIMESTAMP.topic

        /** The id of the formatter in use, which [ShellFormatting] reads and sets. */
        var stateName: String = ""

        /** Whether a block of [ShellFormatting.runWithFlag] is running. */
        var blockRunning: Boolean = false
    }
}
