/*
 * Helpers that decide, by text offset, which declarations a resolve step may see.
 * processTwoFilesInclude walks a parent's children from last to first and hands each eligible one
 * to the scope processor, stopping once the processor declines. The instance methods are boolean
 * predicates over packed positions plus multiline and consumption flags; they answer by case
 * analysis and hand containment tests to PackedRanges. They keep no state, and since the
 * constructor is private, INSTANCE is the only way to call them.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.ShellNamedElement;

// Positions are packed into longs: (value >> 32 & 0x7fffffff) and (value & 0x7fffffff) read its two halves, -1L marks a missing one.
public final class OffsetOrderResolver {
   public static final OffsetOrderResolver INSTANCE = new OffsetOrderResolver();

   private OffsetOrderResolver() {
   }

   public static final boolean processTwoFilesInclude(PsiElement parentElement, PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
      // Only children that end at or before this offset, measured from the parent's start, are
      // offered. For a parent at 100 and a place at 130 the limit is 30; a place outside the
      // parent lifts the limit to Integer.MAX_VALUE.
      int maxOffset = PsiTreeUtil.isAncestor(parentElement, place, false)
            ? place.getTextRange().getStartOffset() - parentElement.getTextRange().getStartOffset()
            : Integer.MAX_VALUE;
      PsiElement last = parentElement.getLastChild();
      if (last == null) {
         return true;
      }

      // Children are visited backwards; those ending after the place are skipped.
      for(PsiElement child = last; child != null; child = child.getPrevSibling()) {
         // ShellNamedElement children are never offered, and a child starting at 20 with length 15
         // ends at 35, so it is skipped under a limit of 30. A false from processDeclarations ends
         // the walk at once.
         if (!(child instanceof ShellNamedElement) && child.getStartOffsetInParent() + child.getTextLength() <= maxOffset && !child.processDeclarations(processor, state, parentElement, place)) {
            return false;
         }
      }

      return true;
   }

   public final boolean negate(boolean value) {
      return !value;
   }

   /**
    * Ignores all four arguments and accepts every pair.
    */
   public final boolean alwaysMatches(long left, long right, long candidateStart, long candidateEnd) {
      return true;
   }

   public final boolean isBefore(long candidateStart, long targetOffset) {
      return PackedRanges.containsRange(targetOffset, candidateStart);
   }

   public final boolean isAtOrBefore(long candidateStart, long targetOffset) {
      // Same test as isBefore, except that a missing target (-1L) always passes.
      return targetOffset == -1L || PackedRanges.containsRange(targetOffset, candidateStart);
   }

   public final boolean isRangeAfter(long leftStart, long rightStart, long leftEnd, long rightEnd, boolean rightMultiline) {
      // With equal right bounds, the high half of leftStart is compared with the low half of
      // leftEnd; for halves 7 and 4 the answer is true.
      if (rightStart == rightEnd) {
         return (int)(leftStart >> 32 & 0x7fffffffL) > (int)(leftEnd & 0x7fffffffL);
      } else if (rightStart == -1L && rightEnd != -1L) {
         return rightMultiline ? (int)(leftStart >> 32 & 0x7fffffffL) > (int)(leftEnd & 0x7fffffffL) : false;
      } else if (rightStart != -1L && rightEnd == -1L) {
         return true;
      } else if (rightStart == -1L) {
         return false;
      } else if (rightMultiline) {
         return true;
      } else {
         // For single-line ranges with both bounds present, the result is true if rightEnd
         // contains leftStart's high half and false if rightStart contains rightEnd's high half;
         // otherwise the half comparison above decides.
         return PackedRanges.containsOffset(rightEnd, (int)(leftStart >> 32 & 0x7fffffffL))
            ? true
            : (
               PackedRanges.containsOffset(rightStart, (int)(rightEnd >> 32 & 0x7fffffffL))
                  ? false
                  : (int)(leftStart >> 32 & 0x7fffffffL) > (int)(leftEnd & 0x7fffffffL)
            );
      }
   }

   public final boolean isOverlappingStart(long currentStart, long currentEnd, boolean currentMultiline, long targetStart, boolean targetMultiline) {
      // Two single-line ranges always match, while a multiline current with a single-line target
      // never does.
      if (currentMultiline || targetMultiline) {
         if (currentMultiline || !targetMultiline) {
            if (currentMultiline && targetMultiline) {
               return currentEnd == targetStart;
            } else {
               return false;
            }
         } else {
            return targetStart != -1L && PackedRanges.containsOffset(targetStart, (int)(currentStart >> 32 & 0x7fffffffL));
         }
      } else {
         return true;
      }
   }

   public final boolean isSameOffsetRange(long candidateStart, long incomingStart, boolean incomingMultiline, long incomingEnd, long candidateEnd, boolean candidateMultiline) {
      // If containsRange accepts the candidate start against the incoming end, the match is ruled
      // out before any flag is read.
      if (PackedRanges.containsRange(incomingEnd, candidateStart)) {
         return false;
      } else if (!incomingMultiline) {
         return candidateMultiline
            ? (
               incomingStart != -1L && candidateEnd != -1L
                  ? PackedRanges.containsOffset(candidateEnd, (int)(incomingStart >> 32 & 0x7fffffffL))
                  : false
            )
            : true;
      } else if (!candidateMultiline) {
         return false;
      } else {
         // Two multiline ranges match when both packed values are missing or when their high
         // halves agree.
         return incomingStart == -1L && candidateEnd == -1L
            ? true
            : (int)(incomingStart >> 32 & 0x7fffffffL) == (int)(candidateEnd >> 32 & 0x7fffffffL);
      }
   }

   public final boolean isEndAfter(long incomingStart, boolean incomingMultiline, long incomingEnd, long candidateEnd, boolean candidateMultiline, boolean candidateFullyConsumed) {
      // A multiline incoming range with a known end is judged against that end; in either branch a
      // fully consumed candidate never qualifies.
      if (incomingMultiline && incomingEnd != -1L) {
         return candidateFullyConsumed || !PackedRanges.containsRange(incomingEnd, candidateEnd)
            ? false
            : (int)(incomingStart >> 32 & 0x7fffffffL) > (int)(candidateEnd & 0x7fffffffL);
      }
      return candidateMultiline || candidateFullyConsumed ? false : (int)(incomingStart >> 32 & 0x7fffffffL) > (int)(candidateEnd & 0x7fffffffL);
   }

   public final boolean isContainedIn(
      long incomingStart,
      long incomingEnd,
      boolean incomingMultiline,
      boolean incomingFullyConsumed,
      long candidateStart,
      long candidateEnd,
      boolean candidatePartial,
      long incomingStartOverride,
      long incomingEndOverride,
      boolean incomingEndCandidate
   ) {
      // With no incoming end, the call rejects when the override's high half exceeds the low half
      // of the candidate start.
      if (incomingEnd == -1L && (int)(incomingStartOverride >> 32 & 0x7fffffffL) > (int)(candidateStart & 0x7fffffffL)) {
         return false;
      } else {
         if (candidateEnd != -1L) {
            if (candidateEnd != incomingEndOverride) {
               return false;
            }
         }

         if (incomingFullyConsumed) {
            if (incomingEnd != -1L) {
               if (incomingEndOverride != -1L) {
                  if (candidateEnd != incomingEndOverride) {
                     return false;
                  }
               }
            }
         }

         if (incomingMultiline) {
            if (incomingEnd != -1L) {
               if (incomingEndCandidate || !PackedRanges.containsRange(incomingEnd, candidateStart)) {
                  return false;
               }
               return (int)(incomingStart >> 32 & 0x7fffffffL) > (int)(candidateStart & 0x7fffffffL);
            }
         }

         // When the incoming end is itself a candidate, a partial candidate fails, and a whole one
         // also needs a present override that containsRange accepts against the candidate start.
         if (incomingEndCandidate) {
            if (candidatePartial) {
               return false;
            }

            if (incomingEndOverride != -1L) {
               if (PackedRanges.containsRange(incomingEndOverride, candidateStart)) {
                  return true;
               }
            }

            return false;
         }

         return !candidatePartial;
      }
   }
}
