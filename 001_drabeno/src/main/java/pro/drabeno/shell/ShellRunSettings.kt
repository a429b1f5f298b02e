package pro.drabeno.shell

/**
 * An interpreter the user set up to run scripts with from their context: its system-independent path, its
 * arguments and how paths are mapped for it.
 */
class ShellRunSettings(
    var systemIndependentPath: String = "",
    var args: String = "",
    var pathMapping: ExecutionMode = ExecutionMode.Automatic,
)
