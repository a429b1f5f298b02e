/*
 * Marks brace-delimited shell blocks that can be reparsed alone: nodes become BlockPsiElement,
 * parsing uses the containing file's shell dialect, and an edit is reparsed in place only when the
 * new text keeps its braces balanced.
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

/**
 * Reparseable composite type for brace-balanced shell blocks, including custom
 * parser language resolution and reparseability.
 */
public final class ShellReparseableType
  extends IReparseableElementType
  implements ICompositeElementType {

  public ShellReparseableType(String debugName) {
    super(debugName, BashLanguage.INSTANCE);
  }

  @Override
  public ASTNode createCompositeNode() {
    // Delegates with null text, so composite and text-backed nodes share one creation path.
    return createNode(null);
  }

  @Override
  public ASTNode createNode(CharSequence text) {
    return new BlockPsiElement(this, text);
  }

  @Override
  protected Language getLanguageForParser(PsiElement element) {
    PsiFile containingFile = element.getContainingFile();
    Language parserLanguage = containingFile != null ? containingFile.getLanguage() : null;
    // An element with no file, or in a file of another language, falls back to the
    // BashLanguage.INSTANCE given in the constructor.
    BashLanguageBase provider = parserLanguage instanceof BashLanguageBase ? (BashLanguageBase) parserLanguage : null;
    if (provider != null) {
      return (Language) provider;
    }
    return getLanguage();
  }

  @Override
  public boolean isReparseable(ASTNode currentNode, CharSequence newText, Language fileLanguage, Project project) {
    // fileLanguage must be a BashLanguageBase or this cast throws; lexed in that dialect, "{ echo
    // a; }" passes while "{ echo a;" fails, and then the block is not reparsed alone.
    Lexer lexer = (Lexer) (Object) new BashLexer((BashLanguageBase) fileLanguage);
    return PsiBuilderUtil.hasProperBraceBalance(newText, lexer, ShellTokenTypes.LEFT_BRACE, ShellTokenTypes.RIGHT_BRACE);
  }
}
