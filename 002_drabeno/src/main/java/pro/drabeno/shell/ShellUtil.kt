/*
 * Declares ShellUtil with only a private constructor, so no outside code can create instances.
 */
package pro.drabeno.shell

class ShellUtil private constructor()
