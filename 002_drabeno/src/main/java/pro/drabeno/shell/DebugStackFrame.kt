package pro.drabeno.shell

import com.intellij.openapi.vfs.StandardFileSystems
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XStackFrame
import com.intellij.xdebugger.impl.XSourcePositionImpl

/** A frame of the backtrace: its function, its position; its variables and evaluation at the top frame. */
class DebugStackFrame(override val session: DebugProcess, private val level: Int, val frame: FrameContextLoader.Frame) :
    XStackFrame(), BashValueProvider {

    fun level(): Int = level

    /** Only the top frame lists variables. */
    fun hasVariables(): Boolean = level == 0

    override fun getSourcePosition(): XSourcePosition? =
        XSourcePositionImpl.create(StandardFileSystems.local().findFileByPath(frame.file), frame.line - 1)

    override fun getEvaluator(): XDebuggerEvaluator = BashDebuggerEvaluator(session)

    override fun computeChildren(node: XCompositeNode) {
        session.contextLoader().launch { loadChildren(this@DebugStackFrame, node) }
    }

    override fun toString(): String = "${frame.function ?: "main"} (${frame.file}:${frame.line})"
}
