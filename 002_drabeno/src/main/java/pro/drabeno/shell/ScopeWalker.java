/*
 * Walks outward from a starting element through a chain of enclosing scopes and feeds each
 * accepted element, with its accepted descendants, to a PsiScopeProcessor. The walk ends when the
 * processor stops or a given place is reached. Subclasses decide what is accepted and which scope
 * comes next. When the resolve state asks for it, sourced or included files are entered as if
 * their contents were inline. A set of files already entered is carried in the state to stop
 * repeats and cycles. Each walk runs inside a tracing span named at construction.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jdk7.AutoCloseableKt;

import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.Tracing;
import pro.drabeno.ScopeBoundary;
import pro.drabeno.ShellCommandElement;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.ReferenceUtil;

public abstract class ScopeWalker {
   public static final ShellServices Companion = new ShellServices(null);
   private static final DefaultResolveProcessor stateKeys = new DefaultResolveProcessor();
   private final String spanName;
   private static final FunctionResolveProcessor scopeKeys = new FunctionResolveProcessor();

   public abstract boolean accepts(PsiElement element, ResolveState state);

   /**
    * Returns false as soon as the processor asks to stop, and true once the scope chain runs out
    * or the place element has been processed. Any exception is recorded on the span and rethrown,
    * and the span always ends.
    */
   public final boolean walk(PsiScopeProcessor processor, PsiElement last, PsiElement place, ResolveState state) {
      Span span = Tracing.INSTANCE.spanBuilder(this.spanName).startSpan();
      try {
         Scope scope = span.makeCurrent();
         Throwable failure = null;
         try {
            ResolveState resolveState = state;
            // The state must hold a value for this key, because it is unboxed into the boolean
            // that each processElement call takes.
            Boolean unwrapImports = (Boolean) resolveState.get((Key) (Object) ShellDataKeys.getUnwrapImportsKey());
            PsiElement prevEl = last;
            PsiElement curEl = last;

            while (true) {
               if (curEl == null) {
                  return true;
               }

               // prevEl is passed as the element to skip among children, so the scope just left is
               // not walked again from its parent.
               if (!processElement(curEl, processor, resolveState, prevEl, last, unwrapImports)) {
                  return false;
               }

               if (curEl == place) {
                  return true;
               }

               prevEl = curEl;
               curEl = this.nextScope(prevEl);
               // Leaving a ScopeBoundary for a further scope rewrites the range entry in the state
               // for the rest of the walk. For a 99-character file the offset is 100 and the
               // stored value is 429496729700.
               if (prevEl instanceof ScopeBoundary && curEl != null) {
                  // packs an offset just past the end of the containing file into both halves
                  Key rangeKey = ShellDataKeys.getLongKey();
                  long offset = curEl.getContainingFile().getTextLength() + 1L;
                  resolveState = resolveState.put(rangeKey, offset << 32 | offset);
               }
            }
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            AutoCloseableKt.closeFinally(scope, failure);
         }
      } catch (Throwable e) {
         span.recordException(e);
         throw e;
      } finally {
         span.end();
      }
   }

   public abstract PsiElement nextScope(PsiElement element);

   /**
    * Feeds one element to the processor when it is accepted, then descends: into the target file
    * of a ShellCommandElement, into the included file of a SimpleCommandStatement, or into the
    * element's own children otherwise.
    */
   private final boolean processElement(PsiElement el, PsiScopeProcessor processor, ResolveState state, PsiElement last, PsiElement place, boolean unwrapImports) {
      ProgressManager.checkCanceled();
      if (this.accepts(el, state) && !processor.execute(el, state)) {
         return false;
      }

      if (el instanceof ShellCommandElement) {
         if (!unwrapImports) {
            return true;
         }

         PsiFileSystemItem resolved = ((ShellCommandElement) el).getTargetFile();
         if (!(resolved instanceof PsiFile)) {
            return true;
         }

         // A file already in the entered set is skipped, which ends cycles where files source each
         // other.
         Set processedFiles = (Set) state.get(ShellDataKeys.getFilesKey());
         boolean fileIsProcessed = processedFiles != null ? processedFiles.contains(resolved) : false;

         if (fileIsProcessed) {
            return true;
         }

         Key filesKey = ShellDataKeys.getFilesKey();
         processedFiles = (Set) state.get(ShellDataKeys.getFilesKey());
         if (processedFiles == null) {
            processedFiles = SetsKt.emptySet();
         }

         ResolveState newState = state.put(filesKey, SetsKt.plus(processedFiles, resolved));
         // The element key keeps the outermost command that led into included files; nested
         // includes leave it unchanged.
         if (state.get(ShellDataKeys.getElementKey()) == null) {
            newState = newState.put(ShellDataKeys.getElementKey(), el);
         }

         return this.processChildren((PsiElement) resolved, processor, newState, last, place, unwrapImports);
      } else if (el instanceof SimpleCommandStatement) {
         SimpleCommandStatement stmt = (SimpleCommandStatement) el;
         NamedDeclaration reference = null;
         if (unwrapImports) {
            reference = ShellElementResolver2.DEFAULT_PROVIDER.findIncludeTarget(stmt);
         } else if (!unwrapImports) {
            reference = null;
         }

         // An include whose references resolve to nothing, or to a target that is not a file,
         // stops here without walking the statement's own children.
         if (reference != null) {
            // the first reference that resolves is the included file
            Iterator iterator = ((Iterable) ReferenceUtil.getReferences((PsiElement) reference)).iterator();
            PsiElement res = null;
            while (iterator.hasNext()) {
               ShellPsiReference it = (ShellPsiReference) iterator.next();
               PsiElement target = it.resolve();
               if (target != null) {
                  res = target;
                  break;
               }
            }

            if (!(res instanceof PsiFile)) {
               return true;
            }

            Set processedFiles = (Set) state.get(ShellDataKeys.getFilesKey());
            boolean fileIsProcessed = processedFiles != null ? processedFiles.contains(res) : false;

            if (fileIsProcessed) {
               return true;
            }

            Key filesKey = ShellDataKeys.getFilesKey();
            processedFiles = (Set) state.get(ShellDataKeys.getFilesKey());
            if (processedFiles == null) {
               processedFiles = SetsKt.emptySet();
            }

            ResolveState newState = state.put(filesKey, SetsKt.plus(processedFiles, res));
            if (state.get(ShellDataKeys.getElementKey()) == null) {
               newState = newState.put(ShellDataKeys.getElementKey(), el);
            }

            return this.processChildren(res, processor, newState, last, place, unwrapImports);
         } else {
            // Without an include target, the statement's children are walked like any other
            // element's.
            return this.processChildren((PsiElement) stmt, processor, state, last, place, unwrapImports);
         }
      } else {
         return this.processChildren(el, processor, state, last, place, unwrapImports);
      }
   }

   /**
    * Visits children from last to first, descending only into accepted ones and skipping the
    * element given as last. It returns false as soon as a nested call does.
    */
   private final boolean processChildren(PsiElement el, PsiScopeProcessor processor, ResolveState state, PsiElement last, PsiElement place, boolean unwrapImports) {
      for (PsiElement cur = el.getLastChild(); cur != null; cur = cur.getPrevSibling()) {
         if (cur != last && this.accepts(cur, state)) {
            if (!this.processElement(cur, processor, state, last, place, unwrapImports)) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * spanName names the tracing span that each walk opens.
    */
   public ScopeWalker(String spanName) {
      this.spanName = spanName;
   }

   public static final DefaultResolveProcessor getStateKeys() {
      return ScopeWalker.stateKeys;
   }

   public static final FunctionResolveProcessor getScopeKeys() {
      return ScopeWalker.scopeKeys;
   }
}
