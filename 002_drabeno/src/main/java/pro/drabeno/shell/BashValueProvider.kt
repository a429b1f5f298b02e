package pro.drabeno.shell

/** Something whose values come from a debug process. */
interface BashValueProvider {
    val session: DebugProcess
}
