/*
 * Acts as a StringBuilder callback that appends the owner's statements, in order, into the builder
 * captured at construction.
 */
package pro.drabeno.shell

class ScriptAppendLambda(
    private val owner: ScriptNode,
    private val builder: StringBuilder
) : (StringBuilder) -> Unit {
    fun appendAll(target: StringBuilder) {
        owner.getStatements().forEach { statement ->
            builder.appendTo { statement.toString(builder) }
        }
    }

    override fun invoke(target: StringBuilder) {
        appendAll(target)
    }
}
