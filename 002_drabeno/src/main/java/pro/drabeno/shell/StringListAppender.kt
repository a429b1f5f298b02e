package pro.drabeno.shell

internal class StringListAppender(private val source: ScriptNode, private val builder: StringBuilder) : (StringBuilder) -> Unit {

    // The builder passed in is not used; every item goes to the captured builder.
    override fun invoke(builder: StringBuilder) {
        source.items().forEach {
            // Each item gets its own LineAppender, bound to the same captured builder.
            this.builder.appendItem(block = LineAppender(this.builder, it))
        }
    }
}
