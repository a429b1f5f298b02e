package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.openapi.util.text.StringUtil
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

fun normalizePath(pathText: String, project: Project): String {
    val trimmed = pathText.trim { it <= ' ' }
    if (project.isDefault || StringUtil.isEmptyOrSpaces(trimmed)) {
        return trimmed
    }
    val path = Paths.get(trimmed)
    if (!path.isAbsolute) {
        return FileUtilRt.toSystemIndependentName(trimmed)
    }
    val basePath = project.basePath ?: return trimmed
    val systemBasePath = FileUtilRt.toSystemDependentName(basePath) ?: return trimmed
    if (!FileUtil.isAncestor(systemBasePath, path.toString(), false)) {
        return trimmed
    }
    // absolute paths inside the project are made relative to its base path
    val relativePath = FileUtilRt.getRelativePath(systemBasePath, path.toString(), File.separatorChar) ?: return trimmed
    val result = if ("." == relativePath) "" else FileUtilRt.toSystemIndependentName(relativePath)
    return result ?: trimmed
}

/**
 * Resolves a relative path against the project base path and returns it in system-dependent form
 * using [separator]. Absolute paths, or paths of a project without a base path, are only converted
 * to system-dependent form.
 */
fun toSystemPath(path: String, project: Project, separator: Char = File.separatorChar): String {
    val basePath = project.basePath
    return if (basePath != null && !FileUtil.isAbsolutePlatformIndependent(path)) {
        FileUtilRt.toSystemDependentName(FileUtil.toCanonicalPath("$basePath/$path"), separator)
    } else FileUtil.toSystemDependentName(path)
}

/** The path of [other] in this folder. */
fun Path.resolvePath(other: String): Path = resolve(other)
