package pro.drabeno

import com.intellij.openapi.editor.Document

/** The characters around a caret offset in a document. */
object DocumentCharacters {
    /** The character at the caret: the one just before the offset; null at the start. */
    @JvmStatic
    fun getCharAt(document: Document, offset: Int): Char? = document.charsSequence.getOrNull(offset - 1)

    /** The character after the caret: the one at the offset; null at the end. */
    @JvmStatic
    fun getCharAfter(document: Document, offset: Int): Char? = document.charsSequence.getOrNull(offset)
}
