/*
 * Turns each file offered by path completion into a prioritized lookup element and appends it to
 * the list the caller passed in.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LookupFileConsumer implements CompletionFileConsumer {
   /**
    * When true, secondary candidates are kept as well; when false they are dropped.
    */
   final boolean forceAll;
   final FilePathCompletion owner;
   final Project project;
   final List<LookupElement> lookupElements;

   LookupFileConsumer(boolean forceAll, FilePathCompletion owner, Project project, List<LookupElement> lookupElements) {
      this.forceAll = forceAll;
      this.owner = owner;
      this.project = project;
      this.lookupElements = lookupElements;
   }

   @Override
   public void consume(@NotNull String name, boolean preferred, boolean secondary, @NotNull VirtualFile file) {
      if (this.forceAll || !secondary) {
         // Preferred entries get -200 and others -300; PrioritizedLookupElement ranks the higher
         // priority first, so a preferred file is listed above a plain one matching the same
         // prefix.
         double priority = preferred ? (double)-200.0F : (double)-300.0F;
         LookupElementBuilder builder = FilePathCompletion.createLookupElement(this.owner, this.project, name, preferred, file);
         // Only preferred entries receive PathInsertHandler; the rest keep whatever handler
         // createLookupElement set.
         if (preferred) {
            builder = builder.withInsertHandler((InsertHandler)PathInsertHandler.INSTANCE);
         }

         this.lookupElements.add(PrioritizedLookupElement.withPriority((LookupElement)builder, priority));
      }
   }
}
