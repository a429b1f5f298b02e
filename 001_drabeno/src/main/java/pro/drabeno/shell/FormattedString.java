/*
 * Holds a pattern and its argument array and, when executed as a suspending call, hands both to
 * TemplateBase.resolveMessage to produce a String result.
 */
package pro.drabeno.shell;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FormattedString extends TemplateBase<String> {
    private final String pattern;
    private final Object[] args;

    public FormattedString(String pattern, Object... args) {
        super(pattern);
        this.pattern = pattern;
        // The varargs array is kept by reference, so getArgs returns that same array, while
        // execute works on a copy.
        this.args = args;
    }

    @NotNull
    public final String getPattern() {
        return this.pattern;
    }

    @NotNull
    public final Object[] getArgs() {
        return this.args;
    }

    /**
     * Arrays.copyOf with the full length gives resolveMessage its own array holding the same
     * arguments, so this instance's array is not handed over.
     */
    @Override
    @Nullable
    public Object execute(@NotNull Continuation<? super String> $completion) {
        // mask 4 leaves the boolean flag at its default value
        return TemplateBase.resolveMessage((TemplateBase) this, this.pattern, Arrays.copyOf(this.args, this.args.length), false, $completion, 4, (Object)null);
    }
}
