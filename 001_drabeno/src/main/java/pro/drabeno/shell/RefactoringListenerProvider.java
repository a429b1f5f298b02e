/*
 * Attaches a rename listener to refactorings of elements in Bash files and records, in a static
 * shared AtomicBoolean, that such a refactoring has started.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import com.intellij.refactoring.listeners.RefactoringElementListenerProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;

public final class RefactoringListenerProvider implements RefactoringElementListenerProvider {
   @NotNull
   public static final RefactoringListenerState Companion = new RefactoringListenerState(null);
   @NotNull
   private static final AtomicBoolean renamingFlag = new AtomicBoolean(false);

   @Nullable
   public RefactoringElementListener getListener(@NotNull PsiElement element) {
      // Elements outside a BashFile get no listener and leave the flag untouched.
      if (!(element.getContainingFile() instanceof BashFile)) {
         return null;
      } else {
         // The flag is set before the listener is returned and this class only ever sets it to
         // true; getRenamingFlag hands out the same AtomicBoolean, so any caller can reset it.
         renamingFlag.set(true);
         return (RefactoringElementListener)(new RenameElementListener());
      }
   }

   /**
    * Answers through Companion rather than by reading renamingFlag directly.
    */
   public static final boolean isRenaming() {
      return Companion.isRenaming();
   }

   @NotNull
   public static final AtomicBoolean getRenamingFlag() {
      return renamingFlag;
   }
}
