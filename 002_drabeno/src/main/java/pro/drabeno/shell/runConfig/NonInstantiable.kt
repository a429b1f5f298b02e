/*
 * Class whose private constructor leaves no instances creatable from outside it.
 */
package pro.drabeno.shell.runConfig

class NonInstantiable private constructor()
