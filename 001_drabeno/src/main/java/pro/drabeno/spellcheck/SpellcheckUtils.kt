/*
 * Declares an empty class whose private constructor keeps code outside the class from creating
 * instances.
 */
package pro.drabeno.spellcheck

class SpellcheckUtils private constructor() {
}
