/*
 * Returns, on each call, the text of the file containing the held element's context.
 */
package pro.drabeno.shell

internal class ContainingFileTextProvider(val owner: ShellElementHolder) : () -> String {
    override fun invoke(): String {
        return owner.element.context.containingFile.text

    }
}
