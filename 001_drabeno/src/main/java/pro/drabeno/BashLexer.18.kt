package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.openapi.project.Project

class BashLexer(project: Project? = null, zshMode: Boolean = false) : LexerBase() {
    companion object {
        private val tokenNames: Array<String>
        /**
         * This array runs parallel to tokenNames and holds decoded strings by the same index, with
         * null until first use.
         */
        private val tokenNames2: Array<String?>

        /**
         * This returns true while ch may continue a zsh parameter-expansion flag. It stops at ')',
         * at the given stop character, at -4, or at space, tab, newline or -2.
         */
        private fun advanceZshParamExpansionFlagLambda2(stop: Int, ch: Int): Boolean {
            if (ch == 41 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This returns true while ch may continue a zsh colon modifier. It stops at '}', at the
         * given stop character, at -4, or at space, tab, newline or -2.
         */
        private fun advanceZshColonModifierLambda3(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This has the same stop set as advanceZshColonModifierLambda3: '}', stop, -4, space, tab,
         * newline and -2.
         */
        private fun advanceZshColonModifierLambda4(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * This has the same stop set as advanceZshColonModifierLambda3: '}', stop, -4, space, tab,
         * newline and -2.
         */
        private fun advanceZshColonModifierLambda5(stop: Int, ch: Int): Boolean {
            if (ch == 125 || ch == stop || ch == -4) return false
            return ch != 32 && ch != 9 && ch != 10 && ch != -2 // !(WHITESPACE)
        }

        /**
         * Heredoc content continues until a newline, -4, -2, a backtick or '$'. The backtick and
         * '$' are excluded so that command and parameter substitutions can start a new token.
         */
        private fun advanceHeredocContentLambda6(ch: Int): Boolean {
            return ch != 10 && ch != -4 && ch != -2 && ch != '`'.code && ch != '$'.code
        }

        // Decodes the encoded string selected by key on first use and caches the result.
        @JvmStatic
        private fun decode(key: Int, seed: Int): String {
            // The key is XORed with a constant and masked to 16 bits, giving an index in 0..65535
            // that must lie inside tokenNames. For example, key 17418 gives index 0.
            val index = (key xor 17418) and 65535
            // A null slot means not yet decoded, so each index is decoded once and later calls
            // return the cached string.
            if (tokenNames2[index] == null) {
                val res = tokenNames[index].toCharArray()
                // The low byte of the still-encoded first character picks the shift from this
                // table. The entry must therefore be non-empty, because res[0] throws on an empty
                // array.
                val shift = (res[0].code and 255).let {
                    when (it) {
                        0 -> 130
                        1 -> 83
                        2 -> 133
                        3 -> 10
                        4 -> 71
                        5 -> 19
                        6 -> 35
                        7 -> 59
                        8 -> 8
                        9 -> 127
                        10 -> 69
                        11 -> 30
                        12 -> 192
                        13 -> 193
                        14 -> 240
                        15 -> 163
                        16 -> 136
                        17 -> 49
                        18 -> 34
                        19 -> 57
                        20 -> 95
                        21 -> 70
                        22 -> 235
                        23 -> 89
                        24 -> 135
                        25 -> 160
                        26 -> 134
                        27 -> 1
                        28 -> 171
                        29 -> 179
                        30 -> 106
                        31 -> 147
                        32 -> 107
                        33 -> 211
                        34 -> 13
                        35 -> 205
                        36 -> 79
                        37 -> 152
                        38 -> 14
                        39 -> 214
                        40 -> 132
                        41 -> 198
                        42 -> 146
                        43 -> 61
                        44 -> 231
                        45 -> 245
                        46 -> 129
                        47 -> 251
                        48 -> 184
                        49 -> 186
                        50 -> 178
                        51 -> 222
                        52 -> 168
                        53 -> 96
                        54 -> 248
                        55 -> 141
                        56 -> 38
                        57 -> 53
                        58 -> 188
                        59 -> 239
                        60 -> 138
                        61 -> 18
                        62 -> 37
                        63 -> 126
                        64 -> 6
                        65 -> 116
                        66 -> 159
                        67 -> 51
                        68 -> 218
                        69 -> 28
                        70 -> 105
                        71 -> 46
                        72 -> 94
                        73 -> 117
                        74 -> 2
                        75 -> 195
                        76 -> 88
                        77 -> 120
                        78 -> 123
                        79 -> 244
                        80 -> 177
                        81 -> 52
                        82 -> 27
                        83 -> 122
                        84 -> 249
                        85 -> 210
                        86 -> 151
                        87 -> 124
                        88 -> 104
                        89 -> 148
                        90 -> 221
                        91 -> 77
                        92 -> 68
                        93 -> 169
                        94 -> 3
                        95 -> 73
                        96 -> 238
                        97 -> 139
                        98 -> 125
                        99 -> 64
                        100 -> 219
                        101 -> 157
                        102 -> 47
                        103 -> 247
                        104 -> 92
                        105 -> 197
                        106 -> 15
                        107 -> 142
                        108 -> 162
                        109 -> 206
                        110 -> 158
                        111 -> 155
                        112 -> 196
                        113 -> 55
                        114 -> 82
                        115 -> 29
                        116 -> 202
                        117 -> 182
                        118 -> 33
                        119 -> 75
                        120 -> 85
                        121 -> 225
                        122 -> 183
                        123 -> 121
                        124 -> 212
                        125 -> 78
                        126 -> 241
                        127 -> 50
                        128 -> 114
                        129 -> 190
                        130 -> 66
                        131 -> 90
                        132 -> 84
                        133 -> 223
                        134 -> 209
                        135 -> 62
                        136 -> 97
                        137 -> 252
                        138 -> 100
                        139 -> 153
                        140 -> 91
                        141 -> 111
                        142 -> 144
                        143 -> 201
                        144 -> 16
                        145 -> 36
                        146 -> 170
                        147 -> 112
                        148 -> 26
                        149 -> 22
                        150 -> 109
                        151 -> 41
                        152 -> 166
                        153 -> 143
                        154 -> 233
                        155 -> 17
                        156 -> 137
                        157 -> 154
                        158 -> 181
                        159 -> 76
                        160 -> 87
                        161 -> 224
                        162 -> 175
                        163 -> 250
                        164 -> 203
                        165 -> 74
                        166 -> 246
                        167 -> 5
                        168 -> 185
                        169 -> 220
                        170 -> 140
                        171 -> 86
                        172 -> 200
                        173 -> 199
                        174 -> 118
                        175 -> 12
                        176 -> 43
                        177 -> 227
                        178 -> 176
                        179 -> 243
                        180 -> 191
                        181 -> 172
                        182 -> 215
                        183 -> 242
                        184 -> 60
                        185 -> 23
                        186 -> 31
                        187 -> 204
                        188 -> 9
                        189 -> 213
                        190 -> 101
                        191 -> 230
                        192 -> 32
                        193 -> 180
                        194 -> 48
                        195 -> 63
                        196 -> 173
                        197 -> 161
                        198 -> 81
                        199 -> 174
                        200 -> 149
                        201 -> 0
                        202 -> 72
                        203 -> 113
                        204 -> 44
                        205 -> 253
                        206 -> 156
                        207 -> 228
                        208 -> 254
                        209 -> 67
                        210 -> 98
                        211 -> 232
                        212 -> 103
                        213 -> 40
                        214 -> 167
                        215 -> 56
                        216 -> 65
                        217 -> 42
                        218 -> 207
                        219 -> 21
                        220 -> 208
                        221 -> 234
                        222 -> 131
                        223 -> 99
                        224 -> 255
                        225 -> 217
                        226 -> 164
                        227 -> 226
                        228 -> 189
                        229 -> 150
                        230 -> 229
                        231 -> 187
                        232 -> 24
                        233 -> 110
                        234 -> 102
                        235 -> 20
                        236 -> 237
                        237 -> 7
                        238 -> 58
                        239 -> 93
                        240 -> 145
                        241 -> 108
                        242 -> 119
                        243 -> 54
                        244 -> 194
                        245 -> 80
                        246 -> 4
                        247 -> 165
                        248 -> 25
                        249 -> 11
                        250 -> 236
                        251 -> 115
                        252 -> 216
                        253 -> 128
                        254 -> 45
                        255 -> 39
                        else -> 39
                    }
                }
                // The seed's low byte starts the even-position key and its second byte starts the
                // odd-position key. Bits above 16 are ignored. For seed 0x1234, decodeKey1 = 0x34
                // = 52 and decodeKey2 = 0x12 = 18.
                var decodeKey1 = seed and 0xFF
                var decodeKey2 = (seed and 0xFFFF) ushr 8

                // Subtracting shift and adding 256 when negative keeps the key in 0..255. With key
                // 52 and shift 60, 52 - 60 = -8 becomes 248.
                decodeKey1 -= shift
                if (decodeKey1 < 0) {
                    decodeKey1 += 256
                }

                decodeKey2 -= shift
                if (decodeKey2 < 0) {
                    decodeKey2 += 256
                }

                var i = 0
                while (i < res.size) {
                    // Even and odd positions use separate rolling keys. Each lane therefore
                    // depends only on its own earlier characters, and reordering the branches
                    // changes every output character.
                    if (i % 2 == 0) {
                        // XOR with a key in 0..255 changes only the low eight bits of the
                        // character.
                        res[i] = (res[i].code xor decodeKey1).toChar()
                        // This rotates the low byte left by five bits, leaving bits above eight
                        // set until the mask on the next line. With decodeKey1 = 1 the result is
                        // 32.
                        decodeKey1 = decodeKey1 shl 5 or (decodeKey1 ushr 3)
                        // Infix calls share one precedence and group left to right, so this is
                        // (key xor decoded char) and 255. The key stays in 0..255, and each
                        // decoded character feeds the key used for the next character in the same
                        // lane.
                        decodeKey1 = decodeKey1 xor res[i].code and 255
                    } else {
                        res[i] = (res[i].code xor decodeKey2).toChar()
                        decodeKey2 = decodeKey2 shl 5 or (decodeKey2 ushr 3)
                        decodeKey2 = decodeKey2 xor res[i].code and 255
                    }
                    i++
                }
                // Interning makes equal decoded strings share one instance.
                tokenNames2[index] = String(res).intern()
            }

            return tokenNames2[index]!!
        }
    }
}
