/*
 * Defines a reparseable composite element type for Bash blocks. Every node it creates is a
 * BlockPsiElement. The IDE may reparse such a block in place after an edit, but only while the
 * edited text keeps its braces balanced.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilderUtil;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.ICompositeElementType;
import com.intellij.psi.tree.IReparseableElementType;

public final class BashCompositeElementType extends IReparseableElementType implements ICompositeElementType {

    public BashCompositeElementType(String str) {
        super(str, (Language) BashLanguages.DEFAULT);
    }

    @Override
    public ASTNode createCompositeNode() {
        // Passes null text, so a composite node starts without preset text.
        return createNode(null);
    }

    @Override
    public ASTNode createNode(CharSequence charSequence) {
        return new BlockPsiElement(this, charSequence);
    }

    @Override
    protected Language getLanguageForParser(PsiElement psiElement) {
        // Uses the containing file's language only when it is a BashLanguageBase dialect.
        // Otherwise, including when there is no containing file, it falls back to this type's own
        // language.
        PsiFile containingFile = psiElement.getContainingFile();
        Language language = containingFile != null ? containingFile.getLanguage() : null;
        if (!(language instanceof BashLanguageBase)) {
            language = null;
        }
        return language != null ? language : getLanguage();
    }

    @Override
    public boolean isReparseable(ASTNode node, CharSequence charSequence, Language language, Project project) {
        // Chooses the lexer dialect in this order: the given language if it is Bash, then this
        // type's language if it is Bash, then the default.
        BashLanguageBase bashLanguage;
        if (language instanceof BashLanguageBase) {
            bashLanguage = (BashLanguageBase) language;
        } else {
            bashLanguage = getLanguage() instanceof BashLanguageBase ? (BashLanguageBase) getLanguage() : null;
            if (bashLanguage == null) {
                bashLanguage = BashLanguages.DEFAULT;
            }
        }
        // For example, "{ echo; }" passes this check but "{ echo" fails, because an unclosed brace
        // would change where the block ends.
        return PsiBuilderUtil.hasProperBraceBalance(charSequence, (Lexer) new BashLexer(bashLanguage), ShellTokenTypes.LEFT_BRACE, ShellTokenTypes.RIGHT_BRACE);
    }
}
