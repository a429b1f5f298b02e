package pro.drabeno

/**
 * A reusable view on a region of a character sequence. [reset] points it at another region, so a
 * caller that keeps the text must copy it first.
 */
class CharSequenceView : CharSequence {
    private var data: CharSequence = ""
    private var start = 0
    private var end = 0

    fun reset(data: CharSequence, start: Int, end: Int) {
        this.data = data
        this.start = start
        this.end = end
    }

    override val length: Int
        get() = end - start

    override fun get(index: Int): Char = data[start + index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        data.subSequence(start + startIndex, start + endIndex)

    override fun toString(): String = data.subSequence(start, end).toString()
}
