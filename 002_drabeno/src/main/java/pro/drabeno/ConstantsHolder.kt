/*
 * Declares a class with no members that cannot be constructed from outside.
 */
package pro.drabeno

class ConstantsHolder private constructor()
