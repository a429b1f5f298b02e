/*
 * Declares a memberless class whose private constructor blocks outside instantiation.
 */
package pro.drabeno.shell.testrunner.bats

class BatsUtil private constructor()
