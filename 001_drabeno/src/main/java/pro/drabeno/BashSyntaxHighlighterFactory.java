package pro.drabeno;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Gives the host the syntax highlighter of a shell file, in the language of its file type (Bash if it has none). */
public final class BashSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
   @NotNull
   public SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile file) {
      BashLanguageBase language = file != null && file.getFileType() instanceof BashFileType2 type
              ? (BashLanguageBase) type.getLanguage() : BashLanguages.DEFAULT;
      return new BashSyntaxHighlighterBase(language) {
      };
   }
}
