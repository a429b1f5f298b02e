/*
 * Reports whether the interpreter table's items differ from the interpreters stored in the default
 * settings state.
 */
package pro.drabeno

internal class ItemsChangedCheck(private val owner: InterpreterTablePanel) : () -> Boolean {
    override fun invoke(): Boolean {
        val settings = DrabeNoSettings2.getDefaultState()
        return settings.shellInterpreterInterpreters != owner.tableView.items
    }
}
