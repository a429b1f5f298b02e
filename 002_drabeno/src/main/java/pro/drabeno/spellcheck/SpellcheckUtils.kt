/*
 * The private constructor blocks instances, so only the empty companion object is reachable.
 */
package pro.drabeno.spellcheck

class SpellcheckUtils private constructor() {

    companion object
}
