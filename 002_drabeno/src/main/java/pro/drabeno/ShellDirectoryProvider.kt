/*
 * Provides a directory path under the user's home. The directory name is decoded once at object
 * initialization by XOR-ing each stored character with a fixed key and a modifier that cycles
 * every seven positions.
 */
package pro.drabeno

import java.nio.file.Path

internal object ShellDirectoryProvider : () -> Path {
    // XOR-decodes the stored directory name
    private val DIRECTORY_NAME: String = run {
        val key = 0x52
        val data = "".toCharArray()
        String(CharArray(data.size) { index ->
            val modifier = when (index % 7) {
                0 -> 0x7D
                1 -> 0x42
                2 -> 0x0B
                3 -> 0x47
                4 -> 0x77
                5 -> 0x55
                else -> 0x2A
            }
            (data[index].code xor key xor modifier).toChar()
        }).intern()
    }

    override operator fun invoke(): Path = VfsPathUtil.userHome.resolvePath(DIRECTORY_NAME)
}
