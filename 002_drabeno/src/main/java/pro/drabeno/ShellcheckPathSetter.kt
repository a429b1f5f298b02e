package pro.drabeno

private data object ShellcheckPathSetter : (String) -> Unit {
    private fun setShellcheckPath(s: String) {
        DrabeNoSettings2.getSettings().shellcheckPath = ParametersListUtil2.nonEmptyOrNull(s)
    }

    override fun invoke(p1: String) {
        setShellcheckPath(p1)
    }
}
