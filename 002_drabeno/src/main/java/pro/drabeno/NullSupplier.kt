/*
 * A no-argument function object whose every call returns null.
 */
package pro.drabeno

internal object NullSupplier : () -> Void? {
  fun nullValue(): Void? = null

  override fun invoke(): Void? {
    return nullValue()
  }
}
