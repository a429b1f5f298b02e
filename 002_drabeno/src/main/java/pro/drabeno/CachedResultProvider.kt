/*
 * Computes a BashFile's ProjectContext for IntelliJ's cached-value system; providers compare and
 * hash by owner alone, so any two built for the same file are equal.
 */
package pro.drabeno

import com.intellij.psi.util.CachedValueProvider

class CachedResultProvider(private val owner: BashFile) :
    CachedValueProvider<ProjectContext?> {
    override fun compute(): CachedValueProvider.Result<ProjectContext?> {
        // Listing owner as the dependency drops the cached result whenever that file changes.
        return CachedValueProvider.Result.create(BashFile.getFileInfoOf(owner), *arrayOf<Any>(owner))
    }

    public override fun toString(): String {
        return "" + owner + ""
    }

    public fun copy(owner: BashFile = this.owner): CachedResultProvider {
        return CachedResultProvider(owner)
    }

    override fun hashCode(): Int {
        return owner.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CachedResultProvider) {
            return false
        }

        if (owner != other.owner) {
            return false
        }

        return true
    }
}
