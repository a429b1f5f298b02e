/*
 * Provides another directory path under the user's home. Its name is decoded once at
 * initialization with its own key and seven-position modifier cycle, and each call resolves it
 * against the home path.
 */
package pro.drabeno

import java.nio.file.Path

internal object ShellHomeProvider : () -> Path {
    // XOR-decodes the stored directory name
    private val DIRECTORY_NAME: String = run {
        val key = 0x22
        val data = "".toCharArray()
        String(CharArray(data.size) { index ->
            val modifier = when (index % 7) {
                0 -> 0x6a
                1 -> 0x3a
                2 -> 0x03
                3 -> 0x2f
                4 -> 0x34
                5 -> 0x44
                else -> 0x61
            }
            (data[index].code xor key xor modifier).toChar()
        }).intern()
    }

    override operator fun invoke(): Path = VfsPathUtil.userHome.resolvePath(DIRECTORY_NAME)
}
