// Stand-in for the CMS framework's object helpers.
package com.fenvoza.framework.utility;

import java.util.Arrays;
import java.util.Collection;

public class ObjectUtil {
	public static boolean empty(Object obj) {
		return obj == null || obj instanceof Collection && ((Collection<?>) obj).isEmpty() || "".equals(obj);
	}

	public static String[] toStringArray(Object[] arr) {
		return Arrays.stream(arr).map(String::valueOf).toArray(String[]::new);
	}

	public static int[] toIntArray(Object[] arr) {
		return Arrays.stream(toStringArray(arr)).mapToInt(Integer::parseInt).toArray();
	}

	public static long[] toLongArray(Object[] arr) {
		return Arrays.stream(toStringArray(arr)).mapToLong(Long::parseLong).toArray();
	}

	public static double[] toDoubleArray(Object[] arr) {
		return Arrays.stream(toStringArray(arr)).mapToDouble(Double::parseDouble).toArray();
	}

	public static float[] toFloatArray(Object[] arr) {
		float[] floats = new float[arr.length];
		for (int i = 0; i < arr.length; i++) {
			floats[i] = Float.parseFloat(String.valueOf(arr[i]));
		}
		return floats;
	}

	public static boolean[] toBooleanArray(Object[] arr) {
		boolean[] booleans = new boolean[arr.length];
		for (int i = 0; i < arr.length; i++) {
			booleans[i] = Boolean.parseBoolean(String.valueOf(arr[i]));
		}
		return booleans;
	}
}
