package pro.drabeno.shell;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.light.LightElement;

import javax.swing.Icon;

/** The element a lookup item stands for in the lookup's documentation: the item's text in the file it is offered in. */
public final class ShellLookupPsiElement extends LightElement {
    private final PsiFile file;
    private final LookupElement item;
    private final Icon icon;

    public ShellLookupPsiElement(PsiFile file, LookupElement item, Icon icon, PsiLookupElementDecorator decorator) {
        super(file.getManager(), file.getLanguage());
        this.file = file;
        this.item = item;
        this.icon = icon;
    }

    @Override
    public String getText() {
        return item.getLookupString();
    }

    @Override
    public PsiFile getContainingFile() {
        return file;
    }

    @Override
    public Icon getIcon(int flags) {
        return icon;
    }

    @Override
    public String toString() {
        return "ShellLookupPsiElement:" + item.getLookupString();
    }
}
