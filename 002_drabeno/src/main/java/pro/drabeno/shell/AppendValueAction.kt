/*
 * On invoke, appends the holder's current parser value to the captured builder, not to the
 * argument.
 */
package pro.drabeno.shell

private class AppendValueAction(private val builder: StringBuilder, val parserHolder: BashParserHolder) :
        Function1<StringBuilder, Unit> {
    override fun invoke(p1: StringBuilder) {
        builder.appendValue(parserHolder.currentValue())
    }
}
