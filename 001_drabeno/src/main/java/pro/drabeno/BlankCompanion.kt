/*
 * Declares a class whose private constructor keeps outside code from creating instances.
 */
package pro.drabeno

class BlankCompanion private constructor()
