/*
 * Highlights usages of one editor element, which is also its only target. computeUsages asks the
 * shared resolver for an enclosing scope, then walks that scope's PSI tree depth-first with an
 * explicit stack instead of recursion. Only StatementContainer nodes yield candidates: each one's
 * block is resolved along with a flag saying whether the scope is something other than a BashFile.
 * The collected occurrences are added after the walk, and the status text reports their count
 * using the key built in the static initializer.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandler;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import pro.drabeno.BashFile;
import pro.drabeno.BashPlainElement;
import pro.drabeno.CommandElement;
import pro.drabeno.ShellNamedStubElement;
import pro.drabeno.StatementContainer;
import pro.drabeno.DebugStep;

/**
 * This class locates possible usages of a code element selected in an editor.
 */
public final class ShellUsagesHighlightHandler extends HighlightUsagesHandlerBase<PsiElement> {
  private static final String usageStatusKey;

  static {
    // each char is XORed with 76 and a rotating 7-value key
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 106;
          break;
        case 1:
          key = 51;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 44;
          break;
        case 4:
          key = 42;
          break;
        case 5:
          key = 94;
          break;
        default:
          key = 10;
          break;
      }
      // XOR with the same value twice restores a character, since x ^ k ^ k equals x.
      chars[i] = (char) (chars[i] ^ (76 ^ key));
    }
    // Interned once at class load; computeUsages passes it to CodeInsightBundle as the status
    // message key.
    usageStatusKey = new String(chars).intern();
  }

  /**
   * Shared by all handler instances; it supplies both the scope lookup and per-block occurrence
   * resolution.
   */
  public static final ElementResolver resolver = new ElementResolver(null);
  private final PsiElement element;

  public ShellUsagesHighlightHandler(Editor editor, PsiFile file, PsiElement element) {
    super(editor, file);
    this.element = element;
  }

  public List<PsiElement> getTargets() {
    return CollectionsKt.listOf(this.element);
  }

  protected void selectTargets(List<? extends PsiElement> targets, Consumer<? super List<? extends PsiElement>> selectionConsumer) {
    // Every target passes through unchanged, so no chooser is shown.
    selectionConsumer.consume(targets);
  }

  public void computeUsages(List<? extends PsiElement> targets) {
    PsiElement resolvedElement = resolver.findScope(this.element);
    if (resolvedElement == null) {
      // Without a scope nothing is highlighted and the status text is left untouched.
      return;
    }
    // Tells the resolver whether lookups happen inside a non-file scope rather than at file level.
    boolean isFunctionScope = !(resolvedElement instanceof BashFile);

    List<PsiElement> occurrences = new ArrayList<>();
    ProgressManager.checkCanceled();
    PsiElement root = resolvedElement;
    PsiElement firstChild = root.getFirstChild();
    ArrayDeque<PsiElement> stack = new ArrayDeque<>();

    if (firstChild != null) {
      stack.add(firstChild);
      while (!stack.isEmpty()) {
        // Checking on each pop lets the IDE abort a long walk over a large file.
        ProgressManager.checkCanceled();
        // Removing the last index makes the deque a LIFO stack. The next sibling is pushed before
        // the first child, so a node's subtree is finished before its following siblings, which
        // keeps document order.
        PsiElement current = stack.remove(CollectionsKt.getLastIndex(stack));
        if (current instanceof PsiWhiteSpace) {
          // skip over whitespace siblings
          for (; current != null; current = current.getNextSibling()) {
            if (!(current instanceof PsiWhiteSpace)) {
              break;
            }
          }

          if (current != null && !(current instanceof PsiWhiteSpace)) {
            stack.add(current);
          }
        } else {
          DebugStep action;
          // These kinds are never descended into; only their next sibling is queued.
          if (current instanceof ShellNamedStubElement || current instanceof CommandElement) {
            action = DebugStep.StepOver;
          } else if (current instanceof StatementContainer) {
            // A container contributes at most one occurrence, from its block, and its children are
            // not walked by this loop.
            PsiElement occurrence = resolver.resolveOccurrence(((StatementContainer) current).getBlock(), isFunctionScope);
            if (occurrence != null) {
              occurrences.add(occurrence);
            }

            action = DebugStep.StepOver;
          } else if (current instanceof BashPlainElement) {
            action = DebugStep.StepOver;
          } else {
            // Every other node kind is descended into.
            action = DebugStep.StepInto;
          }
          if (action == DebugStep.Stop) {
            break;
          }

          PsiElement nextSibling = current.getNextSibling();
          if (nextSibling != null) {
            stack.add(nextSibling);
          }

          if (action == DebugStep.StepInto) {
            PsiElement firstChild1 = current.getFirstChild();
            if (firstChild1 != null) {
              stack.add(firstChild1);
            }
          }
        }
      }
    }

    // Occurrences are added only after the whole walk, in document order.
    for (PsiElement occurrence : occurrences) {
      this.addOccurrence(occurrence);
    }

    // For example, three collected occurrences pass 3 as the count, alongside the shortcut text.
    this.myStatusText = CodeInsightBundle.message(usageStatusKey, occurrences.size(), HighlightUsagesHandler.getShortcutText());
  }

}
