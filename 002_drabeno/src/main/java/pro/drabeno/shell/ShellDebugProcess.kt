package pro.drabeno.shell

import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.Disposable
import com.intellij.util.concurrency.AppExecutorUtil
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.breakpoints.XBreakpointHandler
import com.intellij.xdebugger.breakpoints.XBreakpointProperties
import com.intellij.xdebugger.breakpoints.XLineBreakpoint
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider
import com.intellij.xdebugger.frame.XSuspendContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The debug process of a script under bashdb: hands the session's line breakpoints to the back-end, resumes and
 * steps it, and reports each stop with its frames to the session.
 */
class ShellDebugProcess(session: XDebugSession, private val profile: DebugProfile, private val handler: ProcessHandler) :
    XDebugProcess(session), DebugProcess {
    private val breakpointNumbers = ConcurrentHashMap<XLineBreakpoint<*>, String>()
    private val registrations = ConcurrentLinkedQueue<Job>()
    private var suspendContext = ShellSuspendContext(this)

    override fun contextLoader(): FrameContextLoader = profile.frameContextLoader

    fun currentSuspendContext(): ShellSuspendContext = suspendContext

    override fun doGetProcessHandler(): ProcessHandler = handler

    override fun getEditorsProvider(): XDebuggerEditorsProvider = BashDebuggerEditorsProvider()

    override fun getBreakpointHandlers(): Array<XBreakpointHandler<*>> = arrayOf(LineBreakpointHandler())

    /** Waits for the back-end's first stop, sets the breakpoints, then runs the script to the first of them (there, if it stopped on one). */
    override fun sessionInitialized() {
        session.addSessionListener(DisposeOnStopListener(AtomicBoolean(true), contextLoader()))
        session.addSessionListener(DebugSessionListener(session))
        if (handler.isProcessTerminated) return ended() // it ended before the session began: its channel may be gone
        contextLoader().launch {
            val first = try {
                FrameContextLoader.parseStop(contextLoader().awaitReply())
            } catch (e: AbortException) {
                ended()
                return@launch
            }
            ViewRefreshAction(this@ShellDebugProcess).invoke()
            registrations.joinAll()
            // the back-end stops before the script's first command: a breakpoint there is a stop, as any other
            if (breakpointNumbers.keys.any { it.line + 1 == first.line && samePath(it.presentableFilePath, first.file) }) reached(first)
            else reached(contextLoader().resume("continue"))
        }
    }

    private fun samePath(path: String, other: String?) = other != null && File(path).canonicalPath == File(other).canonicalPath

    /** The back-end ended before it stopped: what it printed tells why. */
    private fun ended() {
        val message = Ref.ObjectRef<String>().apply { element = contextLoader().output.toString().trim() }
        ShowSessionMessage(session, message)()
        SessionStopLambda(session)()
    }

    override fun resume(context: XSuspendContext?) = run("continue")

    override fun startStepOver(context: XSuspendContext?) = run("next")

    override fun startStepInto(context: XSuspendContext?) = run("step")

    override fun startStepOut(context: XSuspendContext?) = run("finish")

    override fun stop() {
        if (!handler.isProcessTerminated) handler.destroyProcess()
    }

    /** What the process holds while it runs: its command channel. */
    fun getDisposable(): Disposable = contextLoader()

    /** Stops the script, then disposes the channel on a pooled thread ([DisposeTask]). */
    override fun stopAsync(): Promise<Any?> {
        stop()
        val promise = AsyncPromise<Any?>()
        AppExecutorUtil.getAppExecutorService().submit(DisposeTask(promise, this))
        return promise
    }

    private fun run(command: String) {
        contextLoader().launch { reached(contextLoader().resume(command)) }
    }

    /** A stop at a line loads its frames and pauses the session there; the script's end leaves the process to end. */
    private suspend fun reached(stop: FrameContextLoader.Stop) {
        if (stop.file == null) return
        suspendContext = ShellSuspendContext(this)
        SessionPositionLambda(this, null).invoke()
    }

    private inner class LineBreakpointHandler :
        XBreakpointHandler<XLineBreakpoint<XBreakpointProperties<*>>>(BashLineBreakpointType::class.java) {
        override fun registerBreakpoint(breakpoint: XLineBreakpoint<XBreakpointProperties<*>>) {
            val path = breakpoint.presentableFilePath
            registrations.add(contextLoader().launch {
                val reply = contextLoader().execute("break $path:${breakpoint.line + 1}")
                Regex("""Breakpoint (\d+) set""").find(reply)?.let { breakpointNumbers[breakpoint] = it.groupValues[1] }
            })
        }

        override fun unregisterBreakpoint(breakpoint: XLineBreakpoint<XBreakpointProperties<*>>, temporary: Boolean) {
            val number = breakpointNumbers.remove(breakpoint) ?: return
            contextLoader().launch { contextLoader().execute("delete $number") }
        }
    }
}
