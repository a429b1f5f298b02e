package pro.drabeno

import com.intellij.openapi.util.io.FileUtilRt
import java.nio.file.Path

/** Paths in the system-independent form that settings store. */
object PathUtils {
    /** The relative path resolved against the base path, normalized. */
    fun resolve(base: String, relative: String): String =
        FileUtilRt.toSystemIndependentName(Path.of(base).resolve(relative).normalize().toString())
}
