package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.testframework.sm.runner.events.TestFailedEvent
import com.intellij.execution.testframework.sm.runner.events.TestFinishedEvent
import com.intellij.execution.testframework.sm.runner.events.TestIgnoredEvent
import com.intellij.execution.testframework.sm.runner.events.TestStartedEvent
import com.intellij.execution.testframework.sm.runner.events.TestSuiteFinishedEvent
import com.intellij.execution.testframework.sm.runner.events.TestSuiteStartedEvent
import java.io.File

/** Whether a suite of the run is still open. */
internal enum class SuiteState { Started, Finished }

/** A suite's end, by its name and id. */
internal class BatsSuiteFinishedEvent(name: String, val id: String) : TestSuiteFinishedEvent(name)

/**
 * Reads bats' stream of events, a line at a time: `suite FILE`, `begin N NAME`, `ok N NAME`, `ok N NAME # skip REASON`,
 * `not ok N NAME` followed by `# ` lines (where it failed, then its message and output), and hands them on as test events.
 */
internal class BatsOutputParser(private val converter: BatsOutputConverter) {
    private val pending = StringBuilder()
    private var suite: String? = null
    private var startedTest: String? = null
    private var failedTest: String? = null
    private val failureLines = mutableListOf<String>()

    private val processor get() = converter.processor

    /** Whether the lines coming now belong to a failure's message. */
    fun isBuffering(): Boolean = failedTest != null

    fun appendOutput(text: String) {
        pending.append(text)
        while (true) {
            val end = pending.indexOf("\n")
            if (end < 0) break
            parseLine(pending.substring(0, end).trimEnd('\r'))
            pending.delete(0, end + 1)
        }
    }

    /** Ends what is still open at the end of the output: the last line, a failure, the suite. */
    fun flush() {
        if (pending.isNotEmpty()) parseLine(pending.toString())
        pending.setLength(0)
        finishFailure()
        finishSuite()
    }

    private fun parseLine(line: String) {
        if (failedTest != null) {
            if (line.startsWith("#")) {
                failureLines += line.removePrefix("#").removePrefix(" ")
                return
            }
            finishFailure()
        }
        SUITE.matchEntire(line)?.let { match ->
            finishSuite()
            val path = match.groupValues[1]
            suite = path
            processor.onSuiteStarted(TestSuiteStartedEvent(File(path).name, BatsTestLocator.buildUrl(path, null)))
            return
        }
        BEGIN.matchEntire(line)?.let { match ->
            startTest(match.groupValues[1])
            return
        }
        NOT_OK.matchEntire(line)?.let { match ->
            val name = match.groupValues[1]
            if (startedTest != name) startTest(name)
            failedTest = name
            return
        }
        OK.matchEntire(line)?.let { match ->
            val name = match.groupValues[1]
            if (startedTest != name) startTest(name)
            if (match.groups[2] != null) processor.onTestIgnored(TestIgnoredEvent(name, match.groupValues[3], null))
            finishTest(name)
        }
    }

    private fun startTest(name: String) {
        startedTest = name
        processor.onTestStarted(TestStartedEvent(name, suite?.let { BatsTestLocator.buildUrl(it, name) }))
    }

    private fun finishTest(name: String) {
        processor.onTestFinished(TestFinishedEvent(name, null))
        startedTest = null
    }

    private fun finishFailure() {
        val name = failedTest ?: return
        val (trace, message) = failureLines.partition { LOCATION.containsMatchIn(it) }
        processor.onTestFailure(TestFailedEvent(name, message.joinToString("\n").trim(), trace.joinToString("\n").trim(), false, null, null))
        failedTest = null
        failureLines.clear()
        finishTest(name)
    }

    private fun finishSuite() {
        val path = suite ?: return
        processor.onSuiteFinished(BatsSuiteFinishedEvent(File(path).name, path))
        suite = null
    }

    private companion object {
        val SUITE = Regex("suite (.+)")
        val BEGIN = Regex("begin \\d+ (.*)")
        val NOT_OK = Regex("not ok \\d+ (.*?)(?: # timeout after \\d+s)?")
        val OK = Regex("ok \\d+ (.*?)( # skip ?(.*))?")
        val LOCATION = Regex("^\\s*\\(?(in test file|from function|in file) ")
    }
}
