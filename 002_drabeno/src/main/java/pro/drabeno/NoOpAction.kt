package pro.drabeno

/**
 * Action that does nothing.
 */
internal object NoOpAction: () -> Unit {
    fun doNothing() {}

    override operator fun invoke() = doNothing()
}
