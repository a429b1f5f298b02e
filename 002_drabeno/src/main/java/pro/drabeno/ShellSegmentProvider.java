/*
 * Describes a shell element that exposes its statements as segments, along with its first and last
 * PSI elements and its text range. All of these are non-null.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface ShellSegmentProvider extends
    ChildrenHolder,
    Annotated,
    RangedElement,
    ElementRange {

  @NotNull
  List<ShellStatement> getSegments();

  @NotNull
  PsiElement getFirstElement();

  @NotNull
  PsiElement getLastElement();

  @NotNull
  TextRange getRange();
}
