// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.daemon.impl.focusMode;

import com.intellij.openapi.util.Segment;
import com.intellij.psi.PsiFile;

import java.util.List;

/** The zones that focus mode keeps bright, registered under {@code com.intellij.focusModeProvider}. */
public interface FocusModeProvider {
    List<? extends Segment> calcFocusZones(PsiFile file);
}
