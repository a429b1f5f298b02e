/*
 * Extracts index entries from Bash files: for each local non-directory file whose PSI is a
 * BashFile, it walks the tree depth first and collects IndexedElement values from comments, file
 * context settings and commands a ShellSymbolResolver handles. indexContent owns the result list
 * and fills it through collectSourceRanges, which decides per node whether to record it and skip
 * its children or descend. All other files yield an empty list.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.util.AstLoadingFilter;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.PsiDependentFileContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashFile;
import pro.drabeno.BashFileType2;
import pro.drabeno.CommandElement;
import pro.drabeno.BashComment;
import pro.drabeno.BashCommentLike;
import pro.drabeno.CompletionRequest;
import pro.drabeno.ReferenceMatch;
import pro.drabeno.ShellFileContext;
import pro.drabeno.DebugStep;

public final class ShellFileIndexer implements FileIndexer {
   @Override
   public boolean accepts(@NotNull VirtualFile file) {
      // Only files whose type is BashFileType2 are accepted.
      return file.getFileType() instanceof BashFileType2;
   }

   @Override
   @NotNull
   public List<IndexedElement> indexContent(@NotNull FileContent fileContent) {
      VirtualFile file = fileContent.getFile();
      if (file.isInLocalFileSystem() && !file.isDirectory()) {
         // The cast assumes PSI-dependent content; any other FileContent implementation throws
         // ClassCastException here.
         PsiFile psiFile = ((PsiDependentFileContent)fileContent).getPsiFile();
         BashFile candidate;
         if (psiFile instanceof BashFile) {
            candidate = (BashFile)psiFile;
         } else {
            candidate = null;
         }

         BashFile bashFile = candidate;
         if (bashFile == null) {
            return CollectionsKt.emptyList();
         } else {
            List references = (List)(new ArrayList());
            // forceAllowTreeLoading lets the walk load the full AST during indexing; the lambda
            // returns null because its results go into references.
            AstLoadingFilter.forceAllowTreeLoading((PsiFile)bashFile, (ThrowableComputable<Object, RuntimeException>)() -> {
               collectSourceRanges(bashFile, references);
               return null;
            });
            return references;
         }
      } else {
         return CollectionsKt.emptyList();
      }
   }

   private static final void collectSourceRanges(BashFile bashFile, List references) {
      PsiElement root = (PsiElement)bashFile;
      ProgressManager.checkCanceled();
      PsiElement firstChild = root.getFirstChild();
      if (firstChild != null) {
         // The deque works as a stack: elements are taken from the end, and each step pushes the
         // next sibling before the first child, so children are visited before later siblings,
         // giving a pre-order walk.
         ArrayDeque deque = new ArrayDeque();
         ((Collection)deque).add(firstChild);

         while(!((Collection)deque).isEmpty()) {
            // Checking for cancellation on every node lets a cancelled indexing run stop mid-walk.
            ProgressManager.checkCanceled();
            PsiElement element = (PsiElement)deque.remove(CollectionsKt.getLastIndex((List)deque));
            if (element instanceof PsiWhiteSpace) {
               // a run of whitespace is skipped up to the next non-whitespace sibling
               PsiElement sibling;
               for(sibling = element; sibling != null; sibling = sibling.getNextSibling()) {
                  if (!(sibling instanceof PsiWhiteSpace)) {
                     break;
                  }
               }

               // If every remaining sibling is whitespace nothing is pushed, and the continue
               // skips the normal sibling push, so whitespace nodes are never descended into.
               if (sibling != null && !(sibling instanceof PsiWhiteSpace)) {
                  deque.add(sibling);
               }
               continue;
            }

            DebugStep action;
            if (element instanceof BashComment) {
               String text = ((BashComment)element).getText();
               int startOffset = ((BashComment)element).getTextRange().getStartOffset();
               List directives = ((BashComment)element).getLines(CompletionRequest.SourcePath, true);
               Iterable ranges = (Iterable)((BashComment)element).getRanges();

               // Each range is relative to the comment, so the comment's start is added: a comment
               // at offset 100 with range 5..12 gives an entry at offset 105 holding characters 5
               // to 12 of the comment text, sharing the same directives list.
               for(TextRange range : (Iterable<TextRange>)ranges) {
                  ((Collection)references).add(new IndexedElement(range.getStartOffset() + startOffset, range.substring(text), directives));
               }

               action = DebugStep.StepOver;
            } else if (element instanceof ShellFileContext) {
               ReferenceMatch match = ((ShellFileContext)element).getSettings();
               // A context without settings adds nothing but is still stepped over rather than
               // descended.
               if (match != null) {
                  ((Collection)references).add(new IndexedElement(match.getTextRange().getStartOffset(), match.getUnescapedText(), ((BashCommentLike)element).getLines(CompletionRequest.SourcePath, true)));
               }

               action = DebugStep.StepOver;
            } else if (element instanceof CommandElement) {
               ShellSymbolResolver resolver = ShellSymbolResolver.Companion.forCommand((CommandElement)element);
               List symbols = resolver != null ? resolver.getSymbols((CommandElement)element) : null;
               // When no resolver matches or it has no symbols, the command's children are walked
               // instead, so nested commands are still found.
               if (symbols == null) {
                  action = DebugStep.StepInto;
               } else {
                  CollectionsKt.addAll((Collection)references, (Iterable)symbols);
                  action = DebugStep.StepOver;
               }
            } else {
               action = DebugStep.StepInto;
            }

            if (action == DebugStep.Stop) {
               return;
            }

            // The next sibling is pushed whatever the action, so stepping over skips only the
            // element's children.
            PsiElement nextSibling = element.getNextSibling();
            if (nextSibling != null) {
               deque.add(nextSibling);
            }

            if (action == DebugStep.StepInto) {
               PsiElement child = element.getFirstChild();
               if (child != null) {
                  deque.add(child);
               }
            }
         }
      }

   }
}
