/*
 * Holds the standard 64-character Base64 alphabet as a private char array.
 */
package com.welvivex.security.des3;

/**
 * 进行 Base64 的编码
 */
public class Base64 {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

}
