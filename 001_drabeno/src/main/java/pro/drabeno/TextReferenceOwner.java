package pro.drabeno;

public interface TextReferenceOwner extends BashNode {

    String getReferenceText();

    PsiElement getTargetElement();

    int getReferenceOffset();

    TextRange getReferenceRange();
}
