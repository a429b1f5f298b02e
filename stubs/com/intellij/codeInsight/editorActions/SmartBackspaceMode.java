// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

/** What backspace does in a line's leading blanks: delete one character, go back one indent, or to the line's indent. */
public enum SmartBackspaceMode { OFF, INDENT, AUTOINDENT }
