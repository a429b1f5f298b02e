package pro.drabeno

import com.intellij.openapi.progress.EmptyProgressIndicator

/** The progress indicator of work that runs outside any task with a progress of its own: it shows nothing. */
object GlobalProgressFallback : EmptyProgressIndicator()
