/*
 * Supplies the shared parser definition for a Bash-family language. One language object, given to
 * the constructor, drives the file node type, the lexer and the parser. PSI creation, the token
 * sets and token spacing are the same for every subclass, so a subclass only has to add file
 * creation.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

public abstract class BaseParserDefinition implements ParserDefinition {
    /**
     * Named elementType but holds the language. It is set once in the constructor, and every other
     * method reads it.
     */
    private final BashLanguageBase elementType;

    public BaseParserDefinition(BashLanguageBase language) {
        this.elementType = language;
    }

    public final BashLanguageBase getElementType() {
        return elementType;
    }

    public final IFileElementType getFileNodeType() {
        return elementType.getFileElementType();
    }

    public final String toString() {
        return getClass().getSimpleName() + "(" + elementType.getID() + ")";
    }

    public Lexer createLexer(Project project) {
        // The second lexer flag is true only when this definition's language is the very same
        // object as BashLanguages.INSTANCE, compared by identity.
        return new BashLexer(elementType, elementType == BashLanguages.INSTANCE);
    }

    public PsiParser createParser(Project project) {
        return new BashParser(elementType);
    }

    public PsiElement createElement(ASTNode node) {
        return PsiElementFactory.createPsiElement(node);
    }

    public TokenSet getStringLiteralElements() {
        return BashTokenSets.SIMPLE_TOKENS;
    }

    public TokenSet getWhitespaceTokens() {
        return BashTokenSets.WHITESPACE_TOKENS;
    }

    public TokenSet getCommentTokens() {
        return BashTokenSets.OPERATOR_TOKENS;
    }

    public SpaceRequirements spaceExistenceTypeBetweenTokens(ASTNode node, ASTNode node1) {
        return SpaceRequirements.MAY;
    }
}
