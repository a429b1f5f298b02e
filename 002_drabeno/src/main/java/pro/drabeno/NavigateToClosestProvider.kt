package pro.drabeno

private data object NavigateToClosestProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return DrabeNoSettings.getSettings().navigateToClosest
    }
}
