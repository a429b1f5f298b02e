/*
 * Answers visibility questions between references and declarations by comparing packed offset
 * ranges and scopes, and walks a node's children to feed their declarations to a scope processor.
 * A range or scope is a long whose high 32 bits hold the start offset and whose low 32 bits hold
 * the end; each half is masked to 31 bits when read. A scope of -1L gets its own branches in every
 * check. The class keeps no fields, so calls through the shared instance do not affect each other,
 * and containment tests go to PackedRanges.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.ShellNamedStubElement;

// Ranges are packed into a long: one offset in the high and one in the low 32 bits; -1L is handled separately.
public final class PositionRangeChecks {

    public static final PositionRangeChecks instance = new PositionRangeChecks();

    private PositionRangeChecks() {
    }

    /**
     * Visits the children from last to first, handing each one that is not a ShellNamedStubElement
     * and ends at or before the place to processDeclarations, and returns false as soon as any
     * child asks to stop.
     */
    static public boolean walkDeclarations(final PsiElement psiElement, final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final PsiElement place) {
        // placeOffset is the place's start relative to psiElement. Example: element at 100 and
        // place at 130 gives 30, so a child at relative 20 with length 15 (end 35) is skipped. A
        // place outside psiElement gives MAX_VALUE, and every child passes.
        final int placeOffset = (PsiTreeUtil.isAncestor(psiElement, place, false)) ? place.getTextRange().getStartOffset() - psiElement.getTextRange().getStartOffset() : Integer.MAX_VALUE;

        PsiElement run = psiElement.getLastChild();
        // A childless element has nothing to declare and tells the caller to continue.
        if (run == null) return true;
        while (run != null) {
            // Children ending after the place are skipped, so declarations written after the
            // reference are not offered; psiElement goes in as lastParent.
            if (!(run instanceof ShellNamedStubElement) && (run.getStartOffsetInParent() + run.getTextLength() <= placeOffset)) {
                if (!run.processDeclarations(processor, state, psiElement, place)) return false;
            }
            run = run.getPrevSibling();
        }
        return true;
    }

    /**
     * A -1L scope accepts any range; any other scope must contain it.
     */
    public final boolean isInScopeOrGlobal(long range, long scope) {
        return scope == -1L || PackedRanges.containsRange(scope, range);
    }

    /**
     * Ignores all four arguments.
     */
    public final boolean acceptsAll(long referenceRange, long referenceScope, long declarationRange, long declarationScope) {
        return true;
    }

    public final boolean isInScope(long range, long scope) {
        return PackedRanges.containsRange(scope, range);
    }

    /**
     * Decides whether a declaration comes before a reference, mostly by testing that the reference
     * starts strictly after the declaration ends.
     */
    public final boolean isDeclaredBefore(long referenceRange, long referenceScope, long declarationRange, long declarationScope,
            boolean lenient, boolean exactScope) {
        boolean sameScope;
        if (exactScope) {
            sameScope = referenceScope == declarationScope;
        } else {
            // In loose mode only the scope start offsets are compared, so two scopes that begin at
            // the same offset match even if their ends differ.
            sameScope = (int) (referenceScope >> 32 & 0x7fffffffL) == (int) (declarationScope >> 32 & 0x7fffffffL);
        }
        if (sameScope) {
            // Example: a reference packed as (50,60) and a declaration as (10,20) give 50 > 20, so
            // true; a reference starting at 20 gives false because the test is strict.
            return (int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL);
        }
        // A -1L reference sees a scoped declaration only in lenient mode, and then only if it
        // comes later in the text.
        if (referenceScope == -1L && declarationScope != -1L) {
            if (lenient) {
                return (int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL);
            }
            return false;
        }
        // A scoped reference accepts a -1L declaration whatever the text order.
        if (referenceScope != -1L && declarationScope == -1L) {
            return true;
        }
        if (referenceScope != -1L && declarationScope != -1L) {
            if (lenient) {
                return true;
            }
            // A reference starting inside the declaration's scope accepts it regardless of order.
            if (PackedRanges.containsOffset(declarationScope, (int) (referenceRange >> 32 & 0x7fffffffL))) {
                return true;
            }
            // If the declaration's scope begins inside the reference's scope, the result is false
            // even when the declaration comes earlier.
            if (PackedRanges.containsOffset(referenceScope, (int) (declarationScope >> 32 & 0x7fffffffL))) {
                return false;
            }
            return (int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL);
        }
        return false;
    }

    // Variant with the last parameter defaulting to true when bit 0x20 of the mask is set
    public static boolean isDeclaredBeforeDefault(PositionRangeChecks checks, long referenceRange, long referenceScope,
            long declarationRange, long declarationScope, boolean lenient, boolean exactScope, int mask, Object marker) {
        // Only bit 0x20 of mask is read; the other arguments reach isDeclaredBefore unchanged.
        if ((mask & 0x20) != 0) {
            exactScope = true;
        }
        return checks.isDeclaredBefore(referenceRange, referenceScope, declarationRange, declarationScope, lenient, exactScope);
    }

    /**
     * A local reference needs a local declaration with the identical packed scope. A non-local
     * reference sees a local declaration only when the reference start lies in a real declaration
     * scope. Two non-local sides always match.
     */
    public final boolean isScopeCompatible(long referenceRange, long referenceScope, boolean referenceLocal, long declarationScope,
            boolean declarationLocal) {
        if (referenceLocal && !declarationLocal) {
            return false;
        }
        if (!referenceLocal && declarationLocal) {
            if (declarationScope != -1L) {
                if (PackedRanges.containsOffset(declarationScope, (int) (referenceRange >> 32 & 0x7fffffffL))) {
                    return true;
                }
            }
            return false;
        }
        if (referenceLocal && declarationLocal) {
            return referenceScope == declarationScope;
        }
        return true;
    }

    /**
     * Returns false for anything inside excludedRange. Two local sides must share a scope start. A
     * non-local side sees a local one only when its scope start lies inside otherScope.
     */
    public final boolean isVisibleOutside(long range, long scope, boolean local, long excludedRange, long otherScope,
            boolean otherLocal) {
        if (PackedRanges.containsRange(excludedRange, range)) {
            return false;
        }
        if (local) {
            if (otherLocal) {
                if (scope == -1L && otherScope == -1L) {
                    return true;
                }
                if ((int) (scope >> 32 & 0x7fffffffL) != (int) (otherScope >> 32 & 0x7fffffffL)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        if (otherLocal) {
            if (scope != -1L && otherScope != -1L) {
                return PackedRanges.containsOffset(otherScope, (int) (scope >> 32 & 0x7fffffffL));
            }
            return false;
        }
        return true;
    }

    /**
     * A local reference with a real scope sees only non-exported declarations inside that scope
     * that end before it starts. Otherwise only non-global, non-exported declarations ending
     * before the reference are visible.
     */
    public final boolean isVisibleFrom(long referenceRange, boolean local, long scope, long declarationRange, boolean global,
            boolean exported) {
        if (local) {
            if (scope != -1L) {
                if (!exported && PackedRanges.containsRange(scope, declarationRange)) {
                    if ((int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL)) {
                        return true;
                    }
                }
                return false;
            }
        }
        if (!global && !exported) {
            if ((int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isVisibleAt(long referenceRange, long referenceScope, boolean local, boolean checkScopes,
            long declarationRange, long declarationScope, boolean global, long usageRange, long usageScope, boolean exported) {
        // For a -1L reference, a usage starting after the declaration's end hides the declaration.
        if (referenceScope == -1L) {
            if ((int) (usageRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL)) {
                return false;
            }
        }
        // A scoped declaration must sit in exactly the usage's scope.
        if (declarationScope != -1L && declarationScope != usageScope) {
            return false;
        }
        // After the previous test, this can only reject a -1L declaration when both the reference
        // and the usage have scopes.
        if (checkScopes) {
            if (referenceScope != -1L) {
                if (usageScope != -1L && declarationScope != usageScope) {
                    return false;
                }
            }
        }
        // Same local rule as isVisibleFrom, applied to the reference scope.
        if (local) {
            if (referenceScope != -1L) {
                if (!exported && PackedRanges.containsRange(referenceScope, declarationRange)) {
                    if ((int) (referenceRange >> 32 & 0x7fffffffL) > (int) (declarationRange & 0x7fffffffL)) {
                        return true;
                    }
                }
                return false;
            }
        }
        boolean visible;
        // An exported non-global declaration is visible when the usage scope contains it; a
        // non-exported one is visible unless it is global.
        if (exported) {
            if (!global) {
                if (usageScope != -1L && PackedRanges.containsRange(usageScope, declarationRange)) {
                    return true;
                }
            }
            visible = false;
        } else {
            visible = !global;
        }
        return visible;
    }

    public final boolean isGlobal(boolean local) {
        return !local;
    }
}
