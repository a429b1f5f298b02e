// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

/** A completion item built from a lookup string, with the text, type text and icon shown, and its insert handler. */
public final class LookupElementBuilder extends LookupElement {
    private final String lookupString;
    private final String presentableText;
    private final String typeText;
    private final Icon icon;
    private final boolean bold;
    private final PsiElement psiElement;
    private final InsertHandler<LookupElement> insertHandler;

    private LookupElementBuilder(String lookupString, String presentableText, String typeText, Icon icon, boolean bold,
                                 PsiElement psiElement, InsertHandler<LookupElement> insertHandler) {
        this.lookupString = lookupString;
        this.presentableText = presentableText;
        this.typeText = typeText;
        this.icon = icon;
        this.bold = bold;
        this.psiElement = psiElement;
        this.insertHandler = insertHandler;
    }

    public static LookupElementBuilder create(String lookupString) {
        return new LookupElementBuilder(lookupString, lookupString, null, null, false, null, null);
    }

    public LookupElementBuilder withTypeText(String typeText) {
        return new LookupElementBuilder(lookupString, presentableText, typeText, icon, bold, psiElement, insertHandler);
    }

    public LookupElementBuilder withIcon(Icon icon) {
        return new LookupElementBuilder(lookupString, presentableText, typeText, icon, bold, psiElement, insertHandler);
    }

    public LookupElementBuilder withPresentableText(String presentableText) {
        return new LookupElementBuilder(lookupString, presentableText, typeText, icon, bold, psiElement, insertHandler);
    }

    public LookupElementBuilder withPsiElement(PsiElement psiElement) {
        return new LookupElementBuilder(lookupString, presentableText, typeText, icon, bold, psiElement, insertHandler);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LookupElementBuilder withInsertHandler(InsertHandler insertHandler) {
        return new LookupElementBuilder(lookupString, presentableText, typeText, icon, bold, psiElement, insertHandler);
    }

    @Override
    public String getLookupString() {
        return lookupString;
    }

    public String getTypeText() {
        return typeText;
    }

    @Override
    public Object getObject() {
        // Once a PSI element is attached, this stub returns it as the item's object. IntelliJ's
        // builder still returns the object it was created with, here the lookup string, and gives
        // the attached element only through getPsiElement.
        return psiElement != null ? psiElement : lookupString;
    }

    @Override
    public void renderElement(LookupElementPresentation presentation) {
        presentation.setItemText(presentableText);
        presentation.setTypeText(typeText);
        presentation.setIcon(icon);
        presentation.setItemTextBold(bold);
    }

    @Override
    public void handleInsert(InsertionContext context) {
        if (insertHandler != null) insertHandler.handleInsert(context, this);
    }
}
