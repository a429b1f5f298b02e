/*
 * Decides whether any registered ElementMatcher extension applies to a PSI element. The nearest
 * StatementContainer at or above the element is found first; if there is none the answer is false,
 * otherwise each extension under EP_NAME is asked whether it accepts that container together with
 * the original element. The static initializer builds the extension point name, then sets INSTANCE
 * and EP_NAME.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtilKt;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.StatementContainer;

public final class ExtensionChecker {
   @NotNull
   static final ExtensionChecker INSTANCE;
   @NotNull
   private static final ExtensionPointName<ElementMatcher> EP_NAME;

   private ExtensionChecker() {
   }

   public final boolean hasApplicableExtension(@NotNull PsiElement element) {
      // withSelf is true, so the element itself is tested before its ancestors, and the first
      // StatementContainer met is the closest one.
      Sequence parents = PsiTreeUtilKt.parents(element, true);
      Iterator iterator = parents.iterator();
      Object found = null;

      while(iterator.hasNext()) {
         Object candidate = iterator.next();
         if ((PsiElement)candidate instanceof StatementContainer) {
            found = candidate;
            break;
         }
      }

      StatementContainer scope;
      // found is either a StatementContainer or null at this point, so this step only narrows its
      // type.
      if (found instanceof StatementContainer) {
         scope = (StatementContainer)found;
      } else {
         scope = null;
      }

      if (scope == null) {
         return false;
      } else {
         Function1<ElementMatcher, Boolean> matcher = extension -> extension.accepts(scope, element);
         // The search stops at the first extension that accepts; a non-null result means at least
         // one applies.
         return EP_NAME.findFirstSafe(extension -> invokeAsBoolean(matcher, extension)) != null;
      }
   }

   private static final boolean invokeAsBoolean(Function1 function, Object argument) {
      return (Boolean)function.invoke(argument);
   }

   static {
      // decodes the extension point name
      char[] chars = "".toCharArray();
      int index = 0;

      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 21;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 105;
               break;
            case 3:
               mask = 80;
               break;
            case 4:
               mask = 68;
               break;
            case 5:
               mask = 120;
               break;
            default:
               mask = 25;
         }

         chars[index] = (char)(chars[index] ^ (82 ^ mask));
         ++index;
      } while(index < chars.length);

      String name = new String(chars).intern();
      INSTANCE = new ExtensionChecker();
      EP_NAME = ExtensionPointName.Companion.create(name);
   }
}
