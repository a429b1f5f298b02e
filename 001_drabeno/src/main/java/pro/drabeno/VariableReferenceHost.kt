package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/** An element whose text may name a variable it refers to. */
interface VariableReferenceHost : PsiElement {
    /** Whether the element can refer to a variable: a single token that does not name its own parent. */
    val isReferenceCandidate: Boolean

    /** Whether the element is the name of the declaration it stands in. */
    val isNameIdentifier: Boolean

    /** The referenced name, when the element's text is a valid name. */
    val unquotedText: String?

    /** Where the name starts in the element. */
    val referenceOffset: Int

    val firstChildElement: PsiElement?

    /** The range of the referenced name in the element. */
    val valueTextRange: TextRange?
}
