/*
 * Supplies the fixed parts of an IntelliJ asynchronous formatting request: the document text, an
 * optional formatting context and a completion callback, all set once in the constructor.
 * Subclasses reach the callback through getOnComplete. The request always spans the whole text,
 * returns no file, allows more than whitespace changes, is not a quick format and ignores both
 * error callbacks.
 */
package pro.drabeno.shell;

import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.service.AsyncFormattingRequest;
import com.intellij.openapi.util.TextRange;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FormattingRequestBase implements AsyncFormattingRequest {
    @NotNull
    private final String documentText;

    @Nullable
    private final FormattingContext context;
    @NotNull
    private final Function0<Unit> onComplete;

    public FormattingRequestBase(@NotNull String documentText, @Nullable FormattingContext context, @NotNull Function0<Unit> onComplete) {
        super();
        this.documentText = documentText;
        this.context = context;
        this.onComplete = onComplete;
    }

    @NotNull
    protected final Function0<Unit> getOnComplete() {
        return this.onComplete;
    }

    @NotNull
    public String getDocumentText() {
        return this.documentText;
    }

    /**
     * Always null in this base class, so no on-disk file is tied to the request.
     */
    @Nullable
    public File getIOFile() {
        return null;
    }

    @Override
    @NotNull
    public List<TextRange> getFormattingRanges() {
        // One range from offset 0 to the text length: a 120-character text gives [0, 120), and an
        // empty text gives a single empty range.
        return CollectionsKt.listOf(TextRange.create(0, this.documentText.length()));
    }

    /**
     * False lets the formatter change more than whitespace.
     */
    public boolean canChangeWhitespaceOnly() {
        return false;
    }

    public boolean isQuickFormat() {
        return false;
    }

    @Override
    @Nullable
    public FormattingContext getContext() {
        return this.context;
    }

    /**
     * Reported errors are dropped here and in the overload below, unless a subclass overrides
     * them.
     */
    @Override
    public void onError(@Nullable String title, @Nullable String message) {
    }

    public void onError(@Nullable String title, @Nullable String message, int errorOffset) {
    }
}
