package pro.drabeno.shell

/** What a Bats run was started with: the absolute path of the tests and the working directory. */
data class BatsRunSettings(val testDataPath: String, val workingDirectory: String)
