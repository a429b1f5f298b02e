package pro.drabeno

/** The code points that the text scanners look for. */
object Chars {
    const val BACKSLASH: Int = '\\'.code
    const val LF: Int = '\n'.code
}
