/*
 * Provides debugger expression evaluation for Bash. evaluate hands each request to an
 * EvaluationTask launched on the DebugProcess's coroutine scope, so the call returns at once and
 * results reach the IDE through the callback. Text offered for evaluation is normalised by
 * cleanExpression, which depends on IGNORED_PATTERN being built once in the static initializer.
 * The static accessors expose the private executor and the cleaning step to other code.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class BashDebuggerEvaluator extends XDebuggerEvaluator {
    private final DebugProcess executor;
    private static final String IGNORED_PATTERN;

    static {
        // Each character is XORed with 11 XOR a key chosen by its index modulo 7, and the interned
        // result becomes the regex source used by cleanExpression.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 74;
                    break;
                case 4:
                    key = 39;
                    break;
                case 5:
                    key = 120;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (11 ^ key));
        }
        IGNORED_PATTERN = new String(chars).intern();
    }

    public BashDebuggerEvaluator(DebugProcess executor) {
        this.executor = executor;
    }

    @Override
    public void evaluate(String expression, XDebuggerEvaluator.XEvaluationCallback callback, XSourcePosition sourcePosition) {
        // Launching instead of evaluating inline keeps the calling debugger thread free; the task
        // receives this evaluator, the expression and the callback.
        executor.getScope().launch((Function2) new EvaluationTask(this, expression, callback, null));
    }

    @Override
    public String formatTextForEvaluation(String text) {
        return cleanExpression(text);
    }

    private final String cleanExpression(String expression) {
        // Surrounding whitespace is removed first, then every match of IGNORED_PATTERN is deleted;
        // the Regex is compiled again on each call.
        CharSequence trimmed = StringsKt.trim((CharSequence) expression).toString();
        return StringsKt.removeSuffix(new Regex(IGNORED_PATTERN).replace(trimmed, ""), (CharSequence) "");
    }

    public static final DebugProcess executorOf(BashDebuggerEvaluator evaluator) {
        return evaluator.executor;
    }

    public static final String cleanExpressionOf(BashDebuggerEvaluator evaluator, String expression) {
        return evaluator.cleanExpression(expression);
    }
}
