/*
 * Declares ShellHolder, whose private constructor prevents creating instances outside the class.
 */
package pro.drabeno.shell

class ShellHolder private constructor()
