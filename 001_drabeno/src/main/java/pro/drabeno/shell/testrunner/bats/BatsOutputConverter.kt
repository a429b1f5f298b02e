/*
 * Turns a Bats process's console output into IDE test events. Non-stdout text goes straight to the
 * processor as uncaptured output. Stdout is always fed to a parser, and is also echoed as
 * uncaptured output while the parser is not buffering. When the process ends, the parser is
 * flushed and every suite recorded in suiteStates that is not yet finished gets a finished event.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.execution.testframework.TestConsoleProperties
import com.intellij.execution.testframework.sm.runner.GeneralTestEventsProcessor
import com.intellij.execution.testframework.sm.runner.OutputToGeneralTestEventsConverter
import com.intellij.openapi.util.Key
import pro.drabeno.shell.BatsRunSettings

internal class BatsOutputConverter(
    private val nameMapper: (String) -> String,
    properties: TestConsoleProperties,
    private val runSettings: BatsRunSettings,
) : OutputToGeneralTestEventsConverter("", properties) {

    private val suiteStates: MutableMap<String, SuiteState> = mutableMapOf()
    /**
     * The parser is given this converter so it can report back through it.
     */
    private val outputParser: BatsOutputParser = BatsOutputParser(this)

    override fun processConsistentText(text: String, contentType: Key<*>) {
        if (contentType != ProcessOutputTypes.STDOUT) {
            processor.onUncapturedOutput(text, contentType)
        } else {
            // The check runs before appending, so it uses the parser's buffering state from before
            // this chunk arrived.
            if (!outputParser.isBuffering()) {
                processor.onUncapturedOutput(text, contentType)
            }

            outputParser.appendOutput(text)
        }
    }

    override fun flushBufferOnProcessTermination(exitCode: Int) {
        super.flushBufferOnProcessTermination(exitCode)

        // The parser is flushed before the loop, so any buffered output is handled while suites
        // are still open.
        this.outputParser.flush()

        // close every suite that was still open when the process terminated
        suiteStates.asSequence().forEach { (testId, state) ->
            if (state != SuiteState.Finished) {
                processor.onSuiteFinished(BatsSuiteFinishedEvent(testId, testId))
                // This only replaces the value of an existing key, so the map's structure stays
                // the same while it is iterated.
                suiteStates[testId] = SuiteState.Finished
            }
        }
    }


}
