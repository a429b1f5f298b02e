package pro.drabeno.shell

/** The debugger back-end ended while a command waited for its reply. */
class AbortException : ShellException("the debugger ended")
