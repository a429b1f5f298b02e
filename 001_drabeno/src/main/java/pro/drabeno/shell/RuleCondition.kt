package pro.drabeno.shell

import com.intellij.formatting.Block

/** When a spacing rule of [BashSpacingBuilder] applies: to a parent block and two adjacent children of it. */
interface RuleCondition {
    fun matches(parent: Block?, child1: Block?, child2: Block?): Boolean
}

class ConditionAdapter(private val function: (Block?, Block?, Block?) -> Boolean) : RuleCondition {
    override fun matches(parent: Block?, child1: Block?, child2: Block?): Boolean = function(parent, child1, child2)
}
