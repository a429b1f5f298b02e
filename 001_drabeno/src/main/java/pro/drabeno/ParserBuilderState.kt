package pro.drabeno

import it.unimi.dsi.fastutil.ints.IntArrayList
import it.unimi.dsi.fastutil.longs.LongArrayList

/**
 * The lexer's state stack. Every level has a state (one bit), flags, packed byte counters, a
 * stored code point and a list of pending heredocs. The lists hold one entry per level, the top
 * level included; the `_current*` fields are the live values of the top level and are written back
 * into its entries when a new level is pushed.
 */
class ParserBuilderState(private val debugText: () -> String = { "" }) {
    @JvmField
    var _currentState: Long = 0L

    @JvmField
    var _currentFlags: Int = 0

    @JvmField
    var _currentCount: Long = 0L

    @JvmField
    var _currentStateCodePoint: Int = -1

    @JvmField
    val _states = LongArrayList()

    @JvmField
    val _stateCodePoint = IntArrayList()

    @JvmField
    val _heredocs: MutableList<MutableList<HeredocInfo>> = ArrayList()

    private val _flags = IntArrayList()
    private val _counts = LongArrayList()

    init {
        reset()
    }

    fun reset() {
        _states.clear()
        _flags.clear()
        _counts.clear()
        _stateCodePoint.clear()
        _heredocs.clear()
        addLevel(0L)
    }

    private fun addLevel(state: Long) {
        _states.add(state)
        _flags.add(0)
        _counts.add(0L)
        _stateCodePoint.add(-1)
        _heredocs.add(ArrayList())
        _currentState = state
        _currentFlags = 0
        _currentCount = 0L
        _currentStateCodePoint = -1
    }

    fun pushState(state: Long) {
        val top = _states.size - 1
        _states.set(top, _currentState)
        _flags.set(top, _currentFlags)
        _counts.set(top, _currentCount)
        _stateCodePoint.set(top, _currentStateCodePoint)
        addLevel(state)
    }

    /** Drops the top level; the root level stays. Heredocs still pending move down one level. */
    fun popStateInternal() {
        val top = _states.size - 1
        if (top == 0) {
            return
        }
        _states.removeLong(top)
        _flags.removeInt(top)
        _counts.removeLong(top)
        _stateCodePoint.removeInt(top)
        val pending = _heredocs.removeAt(top)
        _heredocs[top - 1].addAll(pending)
        _currentState = _states.getLong(top - 1)
        _currentFlags = _flags.getInt(top - 1)
        _currentCount = _counts.getLong(top - 1)
        _currentStateCodePoint = _stateCodePoint.getInt(top - 1)
    }

    fun popIfState(state: Long): Boolean {
        if (_currentState != state || _states.size == 1) {
            return false
        }
        popStateInternal()
        return true
    }

    fun popIfAnyState(mask: Long): Boolean {
        if ((_currentState and mask) == 0L || _states.size == 1) {
            return false
        }
        popStateInternal()
        return true
    }

    fun popWhileAnyState(mask: Long) {
        while ((_currentState and mask) != 0L && _states.size > 1) {
            popStateInternal()
        }
    }

    /** Pops levels until one with the given state has been popped. */
    fun popStatesUntil(state: Long) {
        while (_states.size > 1) {
            val popped = _currentState
            popStateInternal()
            if (popped == state) {
                return
            }
        }
    }

    /** Whether a level below the top has one of the states in the mask. */
    fun hasAnyParentState(mask: Long): Boolean {
        for (i in 0 until _states.size - 1) {
            if ((_states.getLong(i) and mask) != 0L) {
                return true
            }
        }
        return false
    }

    fun addHeredoc(marker: HeredocMarker) {
        _heredocs[_heredocs.size - 1].add(HeredocInfo(marker))
    }

    fun isEmptyHeredocs(): Boolean = _heredocs[_heredocs.size - 1].isEmpty()

    /**
     * The state reported to the IDE: 0 only at the root level with no flags, counters or pending
     * heredocs, where lexing can start again from scratch.
     */
    fun ideState(): Int {
        if (_states.size == 1 && _currentState == 0L && _currentFlags == 0 && _currentCount == 0L && isEmptyHeredocs()) {
            return 0
        }
        var hash = _states.hashCode()
        hash = 31 * hash + _currentFlags
        hash = 31 * hash + _currentCount.hashCode()
        hash = 31 * hash + _currentStateCodePoint
        hash = 31 * hash + _heredocs.sumOf { it.size }
        return if (hash == 0) 1 else hash
    }

    override fun toString(): String =
        "ParserBuilderState(states=$_states, flags=$_currentFlags, count=$_currentCount, text=${debugText()})"
}
