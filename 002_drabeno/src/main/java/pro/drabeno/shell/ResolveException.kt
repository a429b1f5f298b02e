package pro.drabeno.shell

/** The debugger back-end could not answer a query. */
class ResolveException(message: String) : ShellException(message)
