package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashStatement;
import pro.drabeno.CommandElement;
import pro.drabeno.ShellBlockElement;
import pro.drabeno.ShellPsiProvider;

public final class SafeElements {
   @NotNull
   private static final Set<String> safeNames;

   public static final boolean isRemovable(@NotNull ShellBlockElement element) {
      if (!element.getRoot().isStatic()) {
         return false;
      } else {
         CommandElement command = PsiTreeUtil.getParentOfType((PsiElement)element, CommandElement.class);
         if (command == null) {
            return true;
         } else {
            return hasOnlySafeChildren((PsiElement)command) || matchesSafeNames(command);
         }
      }
   }

   public static final boolean matchesSafeNames(@NotNull CommandElement command) {
      return command.matchesNames(safeNames);
   }

   public static final boolean hasOnlySafeChildren(@NotNull PsiElement element) {
      for(PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
         if (!(child instanceof ShellBlockElement) && (child instanceof BashStatement || child instanceof ShellPsiProvider)) {
            if (!hasOnlySafeChildren(child)) {
               return false;
            }
         } else if (!(child instanceof PsiWhiteSpace) && !(child instanceof ShellBlockElement)) {
            return false;
         }
      }

      return true;
   }

   @Nullable
   public static final IndexKind getIndexKind(@NotNull ShellBlockElement element) {
      if (element.getScope() != null) {
         return IndexKind.ArrayIndexed;
      } else {
         return element.getBody() != null ? IndexKind.ArrayIndexed : null;
      }
   }

   static {
      // decodes the name set from two encoded blocks of length-prefixed chunks
      String[] decoded = new String[5];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = '\u0007';
      int position = -1;
      int key = 80;
      boolean lastBlock = false;
      Set<String> names;

      while(true) {
         ++position;
         char[] chars = encoded.substring(Math.min(position, encodedLength), Math.min(position + chunkLength, encodedLength)).toCharArray();
         int index = 0;

         while(index < chars.length) {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 56;
                  break;
               case 1:
                  mask = 120;
                  break;
               case 2:
                  mask = 112;
                  break;
               case 3:
                  mask = 70;
                  break;
               case 4:
                  mask = 97;
                  break;
               case 5:
                  mask = 73;
                  break;
               default:
                  mask = 59;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         }

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(position);
            continue;
         }

         if (lastBlock) {
            names = SetsKt.setOf(new String[]{decoded[1], decoded[2], decoded[0], decoded[4], decoded[3]});
            break;
         }

         encoded = "";
         encodedLength = "".length();
         chunkLength = '\b';
         position = -1;
         key = 19;
         lastBlock = true;
      }

      safeNames = names;
   }
}
