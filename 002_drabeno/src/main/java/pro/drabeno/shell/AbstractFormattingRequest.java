/*
 * Base for formatting requests that hand a fixed document text and formatting context to the
 * platform's asynchronous formatter, always asking for full formatting of the whole text.
 * Subclasses implement onTextReady and use getCompletion to signal that a result has arrived.
 * Reported errors are accepted and dropped.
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

public abstract class AbstractFormattingRequest implements AsyncFormattingRequest {
   private final String text;
   private final FormattingContext context;
   private final Function0<Unit> completion;

   public AbstractFormattingRequest(String text, FormattingContext context, Function0<Unit> completion) {
      this.text = text;
      this.context = context;
      this.completion = completion;
   }

   protected final Function0<Unit> getCompletion() {
      return this.completion;
   }

   public String getDocumentText() {
      return this.text;
   }

   public File getIOFile() {
      return null;
   }

   @Override
   public List<TextRange> getFormattingRanges() {
      // One range from offset 0 to the text length, so the whole document is formatted; for
      // example, a text of 12 characters gives the range [0, 12).
      return CollectionsKt.listOf(TextRange.create(0, this.text.length()));
   }

   public boolean canChangeWhitespaceOnly() {
      return false;
   }

   public boolean isQuickFormat() {
      return false;
   }

   @Override
   public FormattingContext getContext() {
      return this.context;
   }

   @Override
   public void onError(String title, String message) {
   }

   public void onError(String title, String message, int offset) {
   }
}
