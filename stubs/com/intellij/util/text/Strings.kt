// Stands in for the IntelliJ Platform function nullize of the file of the same name, which the core jar lacks.
@file:JvmName("StringsKt")

package com.intellij.util.text

/** null for an empty or null string (or a blank one, where [nullizeSpaces] says so). */
@JvmOverloads
fun String?.nullize(nullizeSpaces: Boolean = false): String? = if (isNullOrEmpty() || nullizeSpaces && isBlank()) null else this
