package pro.drabeno.shell

/**
 * Builds the label of [owner] with [LabelFormatter].
 */
internal class ComputedLabelSupplier(private val owner: LabelOwner) : () -> String {
    override fun invoke(): String {
        return LabelFormatter.format(
            owner.label(),
            owner.source().describe()
        )
    }
}
