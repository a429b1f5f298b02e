package pro.drabeno.shell

/** Access to the default and the function resolve processors. */
object ShellServices {

    val primaryService: DefaultResolveProcessor
        get() = pro.drabeno.shell.defaultResolveProcessor()

    val secondaryService: FunctionResolveProcessor
        get() = pro.drabeno.shell.functionResolveProcessor()
}
