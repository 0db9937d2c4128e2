/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal, or null if the MD5
 * algorithm is unavailable.
 */
package com.welvivex.security;

import com.welvivex.log.L;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加 密算法
 */
public class MD5 {

	/**
	 * MD5加密算法名称：MD5
	 */
	public static final String ALGORITHM = "MD5";

	
	/**
	 * MD5加密
	 */
	public static String encryptMd5(String str) {
		String resultStr = null;
		try {
			MessageDigest md = MessageDigest.getInstance(ALGORITHM);// 指定MD5算法
			// With no argument, getBytes() uses the platform default charset, so non-ASCII input
			// is hashed in that encoding.
			md.update(str.getBytes());// 传递字符串
			byte b[] = md.digest();// 返回字节数组

			resultStr = "";
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Maps each signed byte to 0–255 and pads it to two digits: byte -1 becomes 255,
				// written "ff"; byte 5 becomes "05". The 16 digest bytes give 32 characters.
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			resultStr = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			L.d(ALGORITHM, "MD5加密失败, ", e);
		}
		return resultStr;
	}
}
