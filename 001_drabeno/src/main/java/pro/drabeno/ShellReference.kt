package pro.drabeno

/** A setting of a directive comment, as the comment gives it back after a change. */
interface ShellReference
