/*
 * Computes a function's flag BitSet for the platform cached-value mechanism, with the function
 * itself as both the source and the dependency. An IndexOutOfBoundsException during computation
 * yields a cached null result instead of propagating.
 */
package pro.drabeno

import com.intellij.psi.util.CachedValueProvider
import java.util.BitSet

private data class BitSetCachedValueProvider(private val target: ShFunction) : CachedValueProvider<BitSet> {

    /**
     * The target is registered as the dependency object, so the platform ties invalidation of the
     * cached value to it.
     */
    override fun compute(): CachedValueProvider.Result<BitSet>? {
        return try {
            Result.create(ShFunction.computeFlagsOf(target), target)
        } catch (_: IndexOutOfBoundsException) {
            // A null value is still cached against the same dependency, so the failure is
            // remembered rather than rethrown to the caller.
            Result.create(null, target)
        }
    }

    /**
     * The prefix is computed once in the companion and shared by every instance.
     */
    override fun toString() = "$prefix$target"

    companion object {
        // decoded at class initialisation by XOR with a rotating key
        private val prefix = ""
            .toCharArray().run {
                // Each char is XORed with 87 combined with a key char picked by index modulo 7,
                // overwriting the array in place.
                forEachIndexed { index, c ->
                    val bit = when (index % 7) {
                        0 -> '/'
                        1 -> '^'
                        2 -> '!'
                        3 -> '['
                        4 -> 'n'
                        5 -> 'e'
                        else -> '#'
                    }
                    set(index, (c.code xor (87 xor bit.code)).toChar())
                }
                String(this).intern()
            }
    }
}
