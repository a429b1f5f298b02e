/*
 * Formatting request that stores the formatter's output text and then fires the completion
 * callback, so a waiting caller can read the result through getText.
 */
package pro.drabeno.shell;

import com.intellij.formatting.FormattingContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DocumentTextFormattingRequest extends AbstractFormattingRequest {
   /**
    * Volatile so a thread woken by the completion sees the stored text. It stays null until
    * onTextReady runs.
    */
   private volatile String text;

   public final String getText() {
      return this.text;
   }

   public DocumentTextFormattingRequest(String documentText, FormattingContext context, Function0<Unit> completion) {
      super(documentText, context, completion);
   }

   @Override
   public void onTextReady(String text) {
      try {
         this.text = text;
      } finally {
         this.getCompletion().invoke();
      }

   }
}
