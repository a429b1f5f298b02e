/*
 * Declares an empty singleton object with no members.
 */
package pro.drabeno.shell.runConfig

object ConstantsHolder
