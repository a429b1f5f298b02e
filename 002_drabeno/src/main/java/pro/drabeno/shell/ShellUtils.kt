package pro.drabeno.shell

class ShellUtils private constructor() {
    /** The form the Java code creates it in (BashPolyVariantReference.defaultContext). */
    internal constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()
}
