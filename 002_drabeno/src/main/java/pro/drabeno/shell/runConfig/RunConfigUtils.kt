/*
 * Declares a class whose private constructor prevents instantiation from outside.
 */
package pro.drabeno.shell.runConfig

class RunConfigUtils private constructor()
