package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * Parses the text of a node with the parser of the given language and returns
 * the first node of the built tree. The project is taken from the parent's PSI,
 * or from the node's own PSI if the parent has none.
 */
public final class FragmentParser {

    public static final FragmentParser INSTANCE = new FragmentParser();

    private FragmentParser() {}

    public final ASTNode parseFragment(
            final ASTNode fragment,
            final BashLanguageBase targetLanguage) {

        PsiElement context = fragment.getTreeParent() == null
                ? null
                : fragment.getTreeParent().getPsi();

        if (context == null) { context = fragment.getPsi(); }

        if (context == null) { return null; }

        final Project project = context.getProject();
        final Language fragmentLanguage = (Language) targetLanguage;

        final ParserDefinition fragmentParserDefinition =
                LanguageParserDefinitions.INSTANCE.forLanguage(fragmentLanguage);

        final Lexer lexer = fragmentParserDefinition.createLexer(project);

        final PsiBuilder builder = PsiBuilderFactory.getInstance()
                .createBuilder(
                        project, fragment,
                        lexer,
                        fragmentLanguage,
                        fragment.getChars());

        fragmentParserDefinition.createParser(project)
                .parse(fragment.getElementType(), builder);

        return builder.getTreeBuilt().getFirstChildNode();
    }

}
