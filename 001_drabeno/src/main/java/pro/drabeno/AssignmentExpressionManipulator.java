package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;

/**
 * The manipulator that an arithmetic assignment's (`(( i = 0 ))`) setName asks: its content is the name word, which
 * takes the new text through the word's own manipulator.
 */
public final class AssignmentExpressionManipulator extends AbstractElementManipulator<AssignmentExpressionImpl> {
    @Override
    public AssignmentExpressionImpl handleContentChange(AssignmentExpressionImpl element, TextRange range, String newContent) {
        ElementManipulators.handleContentChange(element.findElementAt(range.getStartOffset()), newContent);
        return element;
    }

    @Override
    public TextRange getRangeInElement(AssignmentExpressionImpl element) {
        PsiElement name = element.getNameIdentifier();
        return TextRange.from(name.getStartOffsetInParent(), name.getTextLength());
    }
}
