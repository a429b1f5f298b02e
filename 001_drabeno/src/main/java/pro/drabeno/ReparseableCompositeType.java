/*
 * Element type for Bash blocks that the editor may reparse on their own after an edit instead of
 * reparsing the whole file. Its nodes are BlockPsiElement instances. Both the parser language and
 * the reparse check follow the Bash dialect of the containing file, falling back to the type's own
 * language.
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
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IReparseableElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReparseableCompositeType extends IReparseableElementType implements ICompositeElementType {
   public ReparseableCompositeType(@NotNull String debugName) {
      super(debugName, (Language)BashLanguages.DEFAULT);
   }

   /**
    * Composite nodes start with no text and go through the same factory as nodes that carry text.
    */
   @NotNull
   public ASTNode createCompositeNode() {
      return this.createNode((CharSequence)null);
   }

   @NotNull
   public ASTNode createNode(@Nullable CharSequence text) {
      return (ASTNode)(new BlockPsiElement((IElementType)this, text));
   }

   @NotNull
   protected Language getLanguageForParser(@NotNull PsiElement psi) {
      // A file whose language is not a Bash dialect, or a missing file, leaves parsing to the
      // type's own language.
      PsiFile containingFile = psi.getContainingFile();
      Language fileLanguage = containingFile != null ? containingFile.getLanguage() : null;
      BashLanguageBase bashLanguage = fileLanguage instanceof BashLanguageBase ? (BashLanguageBase)fileLanguage : null;
      return bashLanguage != null ? (Language)bashLanguage : this.getLanguage();
   }

   public boolean isReparseable(@Nullable ASTNode oldNode, @Nullable CharSequence newText, @NotNull Language fileLanguage, @NotNull Project project) {
      // Picks the dialect from the file language, then the type's own language, then
      // BashLanguages.DEFAULT. Reparsing is allowed only when the new text, lexed for that
      // dialect, has balanced LEFT_BRACE and RIGHT_BRACE tokens, so text with one more left brace
      // than right braces is refused.
      BashLanguageBase bashLanguage = fileLanguage instanceof BashLanguageBase ? (BashLanguageBase)fileLanguage : null;
      if (bashLanguage == null) {
         Language ownLanguage = this.getLanguage();
         bashLanguage = ownLanguage instanceof BashLanguageBase ? (BashLanguageBase)ownLanguage : null;
         if (bashLanguage == null) {
            bashLanguage = BashLanguages.DEFAULT;
         }
      }

      BashLanguageBase language = bashLanguage;
      return PsiBuilderUtil.hasProperBraceBalance(newText, (Lexer)(new BashLexer(language)), BashElementTypes.LEFT_BRACE, BashElementTypes.RIGHT_BRACE);
   }
}
