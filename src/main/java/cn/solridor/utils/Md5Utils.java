/*
 * Returns the lowercase hex MD5 of the string's UTF-8 bytes, two digits per byte. If anything
 * throws, including a null origin, it prints the stack trace and returns null.
 */
package cn.solridor.utils;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class Md5Utils {

	public static String MD5Encode(String origin) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(origin.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
