// Stand-in for the CMS framework's string helpers.
package com.fenvoza.framework.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String join(Object[] arr, String separator) {
		return String.join(separator, ObjectUtil.toStringArray(arr));
	}

	public static String sha1Hex(String str) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(str.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String capitalize(String str) {
		return isEmpty(str) ? str : Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}
}
