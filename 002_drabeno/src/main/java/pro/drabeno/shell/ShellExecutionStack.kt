package pro.drabeno.shell

import com.intellij.xdebugger.frame.XExecutionStack
import com.intellij.xdebugger.frame.XStackFrame

/** The script's one stack at a stop: the frames of the back-end's backtrace, top first. */
class ShellExecutionStack(private val process: DebugProcess) : XExecutionStack("bash") {
    @Volatile
    private var frames: List<DebugStackFrame> = emptyList()

    suspend fun loadFrames() {
        process.contextLoader().load()
        frames = process.contextLoader().frames.mapIndexed { level, frame -> DebugStackFrame(process, level, frame) }
    }

    override fun getTopFrame(): XStackFrame? = frames.firstOrNull()

    override fun computeStackFrames(firstFrameIndex: Int, container: XStackFrameContainer) {
        container.addStackFrames(frames.drop(firstFrameIndex), true)
    }
}
