// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.impl.breakpoints;

import com.intellij.xdebugger.XExpression;

/** An expression made from plain text. */
public final class XExpressionImpl implements XExpression {
    private final String expression;

    private XExpressionImpl(String expression) {
        this.expression = expression;
    }

    public static XExpressionImpl fromText(String text) {
        return text == null ? null : new XExpressionImpl(text);
    }

    @Override
    public String getExpression() {
        return expression;
    }
}
