/*
 * Wraps a completion item so that it reports itself as its own lookup object and exposes a
 * ShellLookupPsiElement built from the file, delegate and icon. The real target element is only
 * produced when resolvePsiElement invokes the supplied provider.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import javax.swing.Icon;

import kotlin.jvm.functions.Function0;

public final class PsiLookupElementDecorator extends LookupElementDecorator<LookupElement> {

    private final Function0<PsiElement> psiProvider;
    private final ShellLookupPsiElement psiElement;

    public PsiLookupElementDecorator(PsiFile psiFile, Icon icon, final LookupElement delegate, Function0<? extends PsiElement> psiProvider) {
        super(delegate);
        this.psiProvider = (Function0<PsiElement>)psiProvider;
        this.psiElement = new ShellLookupPsiElement(psiFile, delegate, icon, this);
    }

    @Override
    public Object getObject() {
        // Returning the decorator itself lets holders of the lookup object reach the provider.
        return this;
    }

    @Override
    public PsiElement getPsiElement() {
        return this.psiElement;
    }

    public final PsiElement resolvePsiElement() {
        return this.psiProvider.invoke();
    }

    public static final Function0<PsiElement> getPsiProvider(PsiLookupElementDecorator decorator) {
        return decorator.psiProvider;
    }

}
