/*
 * Two walks over a LighterAST, each steered by a callback. walkBreadthFirst visits a node and, on
 * request, its descendants level by level. forEachChildWhile visits only the direct children of
 * one node.
 */
package pro.drabeno;

import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;

import java.util.Iterator;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LighterTreeWalker {
    /**
     * The start node is visited first. For each node, a Stop result ends the whole walk at once
     * and StepInto queues the node's children. Any other result skips that node's children but
     * keeps processing the queue.
     */
    public static final void walkBreadthFirst(LighterASTNode start, LighterAST tree, Function1<? super LighterASTNode, ? extends DebugStep> onEachNode) {
        ArrayDeque<LighterASTNode> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty()) {
            // Taking from the front while children are appended at the back gives
            // first-in-first-out order, which makes the walk breadth-first.
            LighterASTNode curNode = queue.remove(0);
            DebugStep action = (DebugStep) onEachNode.invoke(curNode);
            if (action == DebugStep.Stop) {
                return;
            }
            if (action != DebugStep.StepInto) {
                continue;
            }
            CollectionsKt.addAll(queue, tree.getChildren(curNode));
        }
    }

    /**
     * Visits direct children in the tree's order and never descends into grandchildren.
     */
    public static final void forEachChildWhile(LighterASTNode node, LighterAST tree, Function1<? super LighterASTNode, Boolean> onEachChild) {
        Iterator<LighterASTNode> iterator = tree.getChildren(node).iterator();
        // Stops at the first child for which the callback returns false
        while (iterator.hasNext() && onEachChild.invoke(iterator.next())) {
        }
    }
}
