/*
 * Resolves a shell identifier at a PSI element to a BashResolveResult, and finds a usage of it
 * near the debugger's current line. resolveTarget chooses ElementReference or ShellStringReference
 * resolution from where the file lies; collectTargets narrows the result to reference or
 * declaration elements. findUsagePosition runs locateUsageOnLine under its own progress indicator
 * and turns the chosen offset into a position in the current file.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.daemon.impl.IdentifierHighlighterPass;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ShellReferenceResolver {
   public static final ShellReferenceResolver INSTANCE = new ShellReferenceResolver();

   private ShellReferenceResolver() {
   }

   /**
    * Returns null when nothing resolves; otherwise includeReferences picks the result's reference
    * elements over its declaration elements.
    */
   private final List<PsiElement> collectTargets(PsiElement reference, String identifier, boolean includeReferences, Project project) {
      BashResolveResult resolution = this.resolveTarget(reference, identifier, project);
      if (resolution == null) {
         return null;
      } else {
         return includeReferences ? resolution.getReferenceElements() : resolution.getDeclarationElements();
      }
   }

   /**
    * Bit 8 of mask makes project default to the reference's own project before delegating.
    */
   static List collectTargets$default(ShellReferenceResolver resolver, PsiElement reference, String identifier, boolean includeReferences, Project project, int mask, Object marker) {
      if ((mask & 8) != 0) {
         project = reference.getProject();
      }
      return resolver.collectTargets(reference, identifier, includeReferences, project);
   }

   public final BashResolveResult resolveTarget(PsiElement reference, String identifier, Project project) {
      // Files outside project content resolve through ElementReference, and all others through
      // ShellStringReference.
      if (ShellPsiUtils.isOutsideProjectContent(project, reference.getContainingFile())) {
         return this.resolveInFile(reference, identifier);
      } else {
         return this.resolveFallback(reference, identifier);
      }
   }

   public static BashResolveResult resolveTarget$default(ShellReferenceResolver resolver, PsiElement reference, String identifier, Project project, int mask, Object marker) {
      if ((mask & 4) != 0) {
         project = reference.getProject();
      }
      return resolver.resolveTarget(reference, identifier, project);
   }

   private final BashResolveResult resolveFallback(PsiElement reference, String identifier) {
      ShellStringReference fallback = new ShellStringReference(reference, reference, identifier, null, 8, null);
      ResolveResult[] results = fallback.multiResolve(false);
      // Only the first result counts, and only if it is a BashResolveResult; an empty array or
      // another result type gives null.
      ResolveResult first = (ResolveResult)ArraysKt.firstOrNull(results);
      return first instanceof BashResolveResult ? (BashResolveResult)first : null;
   }

   private final BashResolveResult resolveInFile(PsiElement reference, String identifier) {
      ElementReference local = new ElementReference(reference, identifier, null, 4, null);
      ResolveResult[] results = local.multiResolve(false);
      ResolveResult first = (ResolveResult)ArraysKt.firstOrNull(results);
      return first instanceof BashResolveResult ? (BashResolveResult)first : null;
   }

   public final XSourcePosition findUsagePosition(XSourcePosition current, Editor editor, PsiElement usage, String identifier, PsiElement contextElement, Project project) {
      // runProcess with a fresh EmptyProgressIndicator makes the checkCanceled calls inside check
      // that indicator rather than the caller's.
      return (XSourcePosition)ProgressManager.getInstance().runProcess(() -> locateUsage(contextElement, usage, identifier, project, current, editor), (ProgressIndicator)(new EmptyProgressIndicator()));
   }

   private final XSourcePosition locateUsageOnLine(PsiElement contextElement, PsiElement usage, String identifier, Project project, XSourcePosition current, Editor editor) {
      // A disposed editor cannot map offsets to lines, so nothing is located.
      if (editor.isDisposed()) {
         return null;
      } else {
         PsiElement declaration = contextElement;
         // Without a context element, the first element collectTargets returns with
         // includeReferences true becomes the element whose usages are searched.
         if (declaration == null) {
            List<PsiElement> targets = this.collectTargets(usage, identifier, true, project);
            declaration = targets != null ? (PsiElement)CollectionsKt.firstOrNull(targets) : null;
            if (declaration == null) {
               return null;
            }
         }

         // Usages are searched only in the file that contains usage.
         Collection<TextRange> usages = IdentifierHighlighterPass.getUsages(declaration, usage.getContainingFile(), false);
         int line = current.getLine();
         int lastLine = -1;
         int newOffset = -1;

         // Prefers a usage on the current line, otherwise the last usage above it
         for (TextRange range : usages) {
            ProgressManager.checkCanceled();
            int l = editor.offsetToLogicalPosition(range.getStartOffset()).line;
            if (lastLine + 1 <= l && l < line) {
               lastLine = l;
               newOffset = range.getStartOffset();
            } else if (l == line) {
               newOffset = range.getStartOffset();
               break;
            }
         }

         // An offset of -1 means no usage was found on or above the current line.
         return newOffset > -1 ? XDebuggerUtil.getInstance().createPositionByOffset(current.getFile(), newOffset) : null;
      }
   }

   /**
    * Static bridge that lets the lambda in findUsagePosition reach the singleton's instance
    * method.
    */
   private static XSourcePosition locateUsage(PsiElement contextElement, PsiElement usage, String identifier, Project project, XSourcePosition current, Editor editor) {
      return INSTANCE.locateUsageOnLine(contextElement, usage, identifier, project, current, editor);
   }
}
