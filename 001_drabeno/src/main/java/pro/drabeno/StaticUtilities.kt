/*
 * Lets outside code create instances through a public constructor whose argument the body never
 * reads.
 */
package pro.drabeno

class StaticUtilities private constructor() {
    constructor(marker: Any?) : this()
}
