/*
 * Encodes bytes to, and decodes bytes from, standard Base64 text with the alphabet A–Z, a–z, 0–9,
 * '+' and '/', plus '=' padding. The static block fills ENCODE_TABLE (6-bit value to character)
 * and DECODE_TABLE (ASCII code to 6-bit value, -1 for anything else). decode strips spaces, tabs,
 * CR and LF, checks each four-character group and returns null on malformed input; encode emits
 * padded output whose length is a multiple of four.
 */
package com.game.new3699game.utils;

public final class AliBase64Util {


    private static char PAD_CHAR = '=';
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {

        int i;
        for (i = 0; i < 128; ++i) {
            // Every slot starts at -1, so '=' and every character outside the alphabet read as
            // invalid.
            DECODE_TABLE[i] = -1;
        }

        // Uppercase letters get 0–25, lowercase letters 26–51 and digits 52–61 below; the loops'
        // counting direction does not matter.
        for (i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }


        for (i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }



        for (i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }


        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }


        byte iType = 26;
        byte j = 0;
        while (iType <= 51) {
            ENCODE_TABLE[iType] = (char) (97 + j++);
            ++iType;
        }

        byte j1 = 52;
        byte k = 0;
        while (j1 <= 61) {
            ENCODE_TABLE[j1] = (char) (48 + k++);
            ++j1;
        }

        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }


    public static byte[] decode(String s) {


        if (s == null) {
            return null;
        } else {
            char[] sArray = s.toCharArray();
            // Whitespace is squeezed out in place, so from here on only the first sLength chars of
            // sArray count.
            int sLength = removeWhitespace(sArray);
            // Base64 text must come in whole groups of four: 7 non-whitespace chars return null,
            // and an all-whitespace string gives an empty array.
            if (sLength % 4 != 0) {
                return null;
            } else {
                int j = sLength / 4;
                if (j == 0) {
                    return new byte[0];
                } else {
                    byte[] result = new byte[j * 3];
                    char ch1 = 0;
                    char ch2 = 0;
                    char ch3 = 0;
                    char ch4 = 0;
                    int sIndex = 0;
                    int rIndex = 0;

                    int i;
                    // Every group except the last must hold four alphabet characters, so an '='
                    // anywhere before the final group makes decode return null.
                    for (i = 0; i < j - 1; ++i) {
                        ch1 = sArray[sIndex++];
                        ch2 = sArray[sIndex++];
                        ch3 = sArray[sIndex++];
                        ch4 = sArray[sIndex++];
                        if (isValidBase64Char(ch1) && isValidBase64Char(ch2) && isValidBase64Char(ch3) && isValidBase64Char(ch4)) {
                            byte b1 = DECODE_TABLE[ch1];
                            byte b2 = DECODE_TABLE[ch2];
                            byte b3 = DECODE_TABLE[ch3];
                            byte b4 = DECODE_TABLE[ch4];
                            // Four 6-bit values pack into three bytes: for "TWFu", the values 19,
                            // 22, 5 and 46 give 19<<2|22>>4 = 77, (22&15)<<4|5>>2 = 97 and 5<<6|46
                            // = 366, which the byte cast turns into 110.
                            result[rIndex++] = (byte) (b1 << 2 | b2 >> 4);
                            result[rIndex++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            result[rIndex++] = (byte) (b3 << 6 | b4);
                        } else {
                            return null;
                        }
                    }

                    byte[] newBuffer;
                    // The last group decides the output length: four alphabet chars give three
                    // bytes, 'xx==' gives one byte and 'xxx=' gives two; any other mix returns
                    // null.
                    ch1 = sArray[sIndex++];
                    ch2 = sArray[sIndex++];
                    if (isValidBase64Char(ch1) && isValidBase64Char(ch2)) {
                        byte b1 = DECODE_TABLE[ch1];
                        byte b2 = DECODE_TABLE[ch2];
                        ch3 = sArray[sIndex++];
                        ch4 = sArray[sIndex++];
                        if (isValidBase64Char(ch3) && isValidBase64Char(ch4)) {
                            byte b3 = DECODE_TABLE[ch3];
                            byte b4 = DECODE_TABLE[ch4];
                            result[rIndex++] = (byte) (b1 << 2 | b2 >> 4);
                            result[rIndex++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            result[rIndex++] = (byte) (b3 << 6 | b4);
                            return result;
                        } else if (isPadChar(ch3) && isPadChar(ch4)) {
                            // In 'xx==' the low four bits of the second value belong to no output
                            // byte, so they must be zero or the text is rejected.
                            if ((b2 & 15) != 0) {
                                return null;
                            } else {
                                // After the loop i equals j - 1, so i * 3 is the number of bytes
                                // already written and equals rIndex.
                                newBuffer = new byte[i * 3 + 1];
                                System.arraycopy(result, 0, newBuffer, 0, i * 3);
                                newBuffer[rIndex] = (byte) (b1 << 2 | b2 >> 4);
                                return newBuffer;
                            }
                        } else if (!isPadChar(ch3) && isPadChar(ch4)) {
                            byte b3 = DECODE_TABLE[ch3];
                            // In 'xxx=' the low two bits of the third value are unused and must be
                            // zero.
                            if ((b3 & 3) != 0) {
                                return null;
                            } else {
                                newBuffer = new byte[i * 3 + 2];
                                System.arraycopy(result, 0, newBuffer, 0, i * 3);
                                newBuffer[rIndex++] = (byte) (b1 << 2 | b2 >> 4);
                                newBuffer[rIndex] = (byte) (b3 >> 2 & 15 | (b2 & 15) << 4);
                                return newBuffer;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        } else {
            // Works in bits: mod is 0, 8 or 16, meaning 0, 1 or 2 bytes are left over after n full
            // 3-byte groups.
            int binarylen = binaryData.length * 8;
            if (binarylen == 0) {
                return "";
            } else {
                int mod = binarylen % 24;
                int n = binarylen / 24;
                int encodedIndex = 0;
                int dataIndex = 0;
                char[] encodedData;
                // A leftover of one or two bytes still takes a full padded four-char group, so 4
                // bytes encode to 8 chars.
                if (mod != 0) {
                    encodedData = new char[(n + 1) * 4];
                } else {
                    encodedData = new char[n * 4];
                }

                for (int i = 0; i < n; ++i) {
                    byte v1 = binaryData[dataIndex++];
                    byte v2 = binaryData[dataIndex++];
                    byte v3 = binaryData[dataIndex++];
                    byte l = (byte) (v2 & 15);
                    byte k = (byte) (v1 & 3);
                    // Java bytes are signed and >> copies the sign bit, so for a negative byte the
                    // XOR clears the copied high bits: for -1, -1 >> 2 ^ 192 casts to 63, the same
                    // as an unsigned shift; 240 and 252 do the same for shifts of 4 and 6.
                    byte tmp1 = (byte) ((v1 & -128) == 0 ? v1 >> 2 : (v1 >> 2 ^ 192));
                    byte tmp2 = (byte) ((v2 & -128) == 0 ? v2 >> 4 : (v2 >> 4 ^ 240));
                    byte tmp3 = (byte) ((v3 & -128) == 0 ? v3 >> 6 : (v3 >> 6 ^ 252));
                    encodedData[encodedIndex++] = ENCODE_TABLE[tmp1];
                    // k holds the low 2 bits of v1 and l the low 4 bits of v2; each is shifted up
                    // and joined with the top bits of the next byte to form the second and third
                    // 6-bit values.
                    encodedData[encodedIndex++] = ENCODE_TABLE[(int) (k << 4 | tmp2)];
                    encodedData[encodedIndex++] = ENCODE_TABLE[(int) (l << 2 | tmp3)];
                    encodedData[encodedIndex++] = ENCODE_TABLE[v3 & 63];
                }

                if (mod == 8) {
                    byte v1 = binaryData[dataIndex++];
                    byte k = (byte) (v1 & 3);
                    byte tmp1 = (byte) ((v1 & -128) == 0 ? v1 >> 2 : (v1 >> 2 ^ 192));
                    encodedData[encodedIndex++] = ENCODE_TABLE[tmp1];
                    encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
                    // The chained assignment writes '=' into the last two slots, so one leftover
                    // byte encodes as two chars plus '=='.
                    encodedData[encodedIndex++] = encodedData[encodedIndex++] = PAD_CHAR;
                } else if (mod == 16) {
                    byte v1 = binaryData[dataIndex++];
                    byte v2 = binaryData[dataIndex++];
                    byte l = (byte) (v2 & 15);
                    byte k = (byte) (v1 & 3);
                    byte tmp1 = (byte) ((v1 & -128) == 0 ? v1 >> 2 : (v1 >> 2 ^ 192));
                    byte tmp2 = (byte) ((v2 & -128) == 0 ? v2 >> 4 : (v2 >> 4 ^ 240));
                    encodedData[encodedIndex++] = ENCODE_TABLE[tmp1];
                    encodedData[encodedIndex++] = ENCODE_TABLE[(int) (k << 4 | tmp2)];
                    // With two leftover bytes, the third char uses only v2's low 4 bits shifted up
                    // with zero fill, followed by one '='.
                    encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
                    encodedData[encodedIndex++] = PAD_CHAR;
                }

                return new String(encodedData);
            }
        }
    }

    private static boolean isValidBase64Char(char ch) {
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static int removeWhitespace(char[] sarray) {
        if (sarray == null) {
            return 0;
        } else {
            int strLen = sarray.length;
            int j = 0;

            for (int i = 0; i < strLen; ++i) {
                if (!isWhitespace(sarray[i])) {
                    sarray[j++] = sarray[i];
                }
            }

            return j;
        }
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
