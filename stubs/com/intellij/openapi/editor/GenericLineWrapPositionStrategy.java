// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

import java.util.ArrayList;
import java.util.List;

/** Wraps long lines at the characters its rules name, registered under {@code com.intellij.lineWrapStrategy}. */
public class GenericLineWrapPositionStrategy {
    private final List<Rule> rules = new ArrayList<>();

    public void addRule(Rule rule) {
        rules.add(rule);
    }

    /** On which side of its character a rule lets the line wrap. */
    public enum WrapCondition { BOTH, AFTER }

    /** A character where a line may wrap. */
    public static class Rule {
        public Rule(char symbol) {
            this(symbol, WrapCondition.BOTH);
        }

        public Rule(char symbol, WrapCondition condition) {
        }
    }
}
