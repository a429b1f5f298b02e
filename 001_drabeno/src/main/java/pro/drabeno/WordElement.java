package pro.drabeno;

import java.util.List;

import com.intellij.openapi.util.TextRange;

/** A word; a quoted one is also a {@link BashElementGroup}, whose members it shares. */
public interface WordElement extends BashStatement {
    void visitLiteral(ShellVisitor visitor);

    List<ArithmeticExpansion> getElements();

    boolean isStatic();

    String getStaticText();

    TextRange getInnerRange();

    boolean isQuoted();

    /** Whether the word goes on over more than one line. */
    default boolean isMultiLine() {
        return getText().indexOf('\n') >= 0;
    }
}
