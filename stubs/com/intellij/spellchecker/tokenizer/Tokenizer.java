// Stands in for the Spellchecker plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

/** Gives the spellchecker the text of an element. */
public abstract class Tokenizer<T extends PsiElement> {
    public abstract void tokenize(T element, TokenConsumer consumer);
}
