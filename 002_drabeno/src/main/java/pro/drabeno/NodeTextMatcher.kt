/*
 * Walks light AST nodes, looking for a leaf whose text the owner accepts. A match sets the shared
 * flag and stops the walk.
 */
package pro.drabeno

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import kotlin.jvm.internal.Ref

internal class NodeTextMatcher(private val ast: LighterAST, private val owner: BashTextFinder, private val found: Ref.BooleanRef) : (LighterASTNode) -> DebugStep {
    override fun invoke(node: LighterASTNode): DebugStep {
        // Inner nodes are entered, so only leaf text is ever tested.
        if (!LighterAstUtil.hasNoChildren(node, ast)) {
            return DebugStep.StepInto
        } else {
            val text = LighterAstUtil.getNodeText(node, ast)
            return if (owner.matchesText(node, text)) {
                found.element = true
                DebugStep.Stop
            } else if (text.contains('\n')) {
                DebugStep.Stop
            } else {
                DebugStep.StepOver
            }
        }
    }
}
