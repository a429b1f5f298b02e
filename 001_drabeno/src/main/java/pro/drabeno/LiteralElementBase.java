package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

/**
 * Base of literal words: a word that stands for its own text, names what it holds and can host an injected
 * language. A leading quote is not part of the name, nor is the closing quote that matches it.
 */
public abstract class LiteralElementBase extends ShellWordLeaf implements NamedDeclaration {

    public LiteralElementBase(ASTNode node) {
        super(node);
    }

    /** A literal declares nothing of its own, so nothing in it is local. */
    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public TextRange nameRange() {
        String text = getText();
        int start = hasLeadingMarker() ? 1 : 0;
        int end = text.length();
        if (start == 1 && end > 1 && text.charAt(end - 1) == text.charAt(0)) end--;
        return new TextRange(start, end);
    }

    @Override
    public String getNameText() {
        return TextUtil.unescape(nameRange().substring(getText()));
    }

    @Override
    public boolean hasLeadingMarker() {
        String text = getText();
        return !text.isEmpty() && (text.charAt(0) == '"' || text.charAt(0) == '\'');
    }

    @Override
    public String getName() {
        return getNameText();
    }

    @Override
    public PsiElement getNameIdentifier() {
        return this;
    }

    @Override
    public PsiElement setName(String name) {
        return ElementManipulators.handleContentChange(this, name);
    }

    @Override
    public boolean isValidHost() {
        return true;
    }

    @Override
    public PsiLanguageInjectionHost updateText(String text) {
        return ElementManipulators.getNotNullManipulator(this).handleContentChange(this, text);
    }

    @Override
    public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
        return new HostLiteralEscaper<>(this);
    }

    @Override
    public String decodeText(String str) {
        return TextUtil.unescape(str);
    }

    @Override
    public TextRange getHostRange() {
        return nameRange();
    }
}
