/*
 * Builds WeiXin API addresses, fetches or posts to them, and wraps each JSON reply in a BaseResult
 * that carries errcode, errmsg and the whole parsed object. It also fills POJOs from JSON by
 * reflection. The string form of toPOJO parses the text and hands the object to the JSONObject
 * form. That form matches each key to every public one-argument setter named "set" plus the
 * capitalized key, converts the value to the setter's parameter type, and recurses into nested
 * objects and object arrays.
 */
package com.fenvoza.weixin.util;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.ServletUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.weixin.bean.BaseResult;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeiXinUtil {

	/**
	 * The address of a WeiXin API call, under the base URL that the setting weixin.api gives.
	 */
	public static String getAPIURL(String call) {
		// The call is appended to the base as is, so the base value needs its trailing slash.
		return Config.getValue("weixin.api", "https://api.weixin.qq.com/cgi-bin/") + call;
	}

	/**
	 * POST数据到指定URL地址，并用BaseResult对象包装返回值
	 * @param url
	 * @param data
	 * @return
	 */
	public static BaseResult postData(String url, String data) {
		// The body is posted exactly as given, over HTTPS, in the global charset.
		String content = ServletUtil
				.getHttpsURLContent(url, "POST", data, Config.getGlobalCharset());
		LogUtil.info(content);
		// The reply must be a JSON object; errcode and errmsg are read as strings, and the full
		// object is kept as the result map.
		JSONObject json = JSON.parseJSONObject(content);
		BaseResult result = new BaseResult();
		result.setErrcode(json.getString("errcode"));
		result.setErrmsg(json.getString("errmsg"));
		result.setResultMap(json);
		return result;
	}

	/**
	 * 获取WebServer端的数据，并用BaseResult对象包装返回值
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static BaseResult getURLData(String url) throws Exception {
		// This is a plain GET through getURLContent, not the HTTPS variant, but the reply is
		// wrapped the same way as in postData.
		String content = ServletUtil.getURLContent(url, Config.getGlobalCharset());
		LogUtil.info(content);
		JSONObject json = JSON.parseJSONObject(content);
		BaseResult result = new BaseResult();
		result.setErrcode(json.getString("errcode"));
		result.setErrmsg(json.getString("errmsg"));
		result.setResultMap(json);
		return result;
	}

	/**
	 * 将JSON字符串数据转换为指定类型的POJO
	 *
	 * @param <T>
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T toPOJO(String json, Class<T> clazz) {
		Object obj = JSON.parse(json);
		// A top-level array or scalar is rejected with a RuntimeException whose message is the raw
		// text.
		if (!(obj instanceof JSONObject)) {
			throw new RuntimeException(json);
		}
		JSONObject jo = (JSONObject)obj;
		return toPOJO(jo, clazz);
	}

	/**
	 * 将JSONObject对象转换为指定类型的POJO
	 *
	 * @param <T>
	 * @param jo
	 * @param clazz
	 * @return
	 */
	public static <T> T toPOJO(JSONObject jo, Class<T> clazz) {
		try {
			// The class needs an accessible no-arg constructor. Any exception from here on is
			// printed and the method returns null, so a partly filled instance is discarded.
			T instance = clazz.newInstance();
			Method[] ms = clazz.getMethods();
			// Key "nickname" looks for "setNickname". The inner loop never breaks, so every
			// one-argument overload with that name is invoked.
			for (Object k : jo.keySet()) {
				String methodName = "set" + StringUtil.capitalize(k.toString());
				Object v = jo.get(k);
				for (Method m : ms) {
					Class[] cs = m.getParameterTypes();
					if ((!m.getName().equals(methodName)) || (cs == null) || (cs.length != 1)) {
						continue;
					}

					Class<?> paramClazz = cs[0];

					// Primitive and String arrays are converted through ObjectUtil; a List
					// parameter receives the JSONArray object itself.
					if ((v instanceof JSONArray)) {
						JSONArray ja = (JSONArray)v;
						Object[] arr = ja.toArray();
						if (String[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toStringArray(arr)});
						} else if (int[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toIntArray(arr)});
						} else if (long[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toLongArray(arr)});
						} else if (float[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toFloatArray(arr)});
						} else if (double[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toDoubleArray(arr)});
						} else if (boolean[].class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ObjectUtil.toBooleanArray(arr)});
						} else if (List.class.isAssignableFrom(paramClazz)) {
							m.invoke(instance, new Object[]{ja});
						} else if (Object[].class.isAssignableFrom(paramClazz)) {
							// An array of objects gets its component type, JSON objects made into it.
							Class<?> type = paramClazz.getComponentType();
							Object typed = Array.newInstance(type, arr.length);
							for (int i = 0; i < arr.length; i++) {
								// Elements that already have the component type are kept as they
								// are; any other value that Array.set cannot store throws, and the
								// whole result becomes null.
								Array.set(typed, i, arr[i] instanceof JSONObject && !type.isInstance(arr[i]) ? toPOJO((JSONObject)arr[i], type) : arr[i]);
							}
							m.invoke(instance, new Object[]{typed});
						} else {
							// Any other parameter type gets the untyped Object[].
							m.invoke(instance, new Object[]{arr});
						}
					} else if ((v instanceof JSONObject)) {
						JSONObject jo2 = (JSONObject)v;
						if (Map.class.isAssignableFrom(paramClazz)) {
							// The Map interface gets a LinkedHashMap; another Map class needs a
							// no-arg constructor.
							Map map = paramClazz.isAssignableFrom(LinkedHashMap.class) ? new LinkedHashMap() : (Map)paramClazz.newInstance();
							for (Object k2 : jo2.keySet()) {
								map.put(k2, jo2.get(k2));
							}
							m.invoke(instance, new Object[]{map});
						} else {
							// A nested conversion that fails passes null to the setter.
							m.invoke(instance, new Object[]{toPOJO(jo2, paramClazz)});
						}
					} else if (String.class.isAssignableFrom(paramClazz)) {
						// A JSON null stays null; numeric setters fail on it.
						m.invoke(instance, new Object[]{v == null ? null : String.valueOf(v)});
					} else if (int.class.isAssignableFrom(paramClazz)) {
						// Text that is not an integer, such as "3.5" or "null", throws
						// NumberFormatException, so the outer catch returns null.
						m.invoke(instance, new Object[]{Integer.parseInt(String.valueOf(v))});
					} else if (long.class.isAssignableFrom(paramClazz)) {
						m.invoke(instance, new Object[]{Long.parseLong(String.valueOf(v))});
					} else if (float.class.isAssignableFrom(paramClazz)) {
						m.invoke(instance, new Object[]{Float.parseFloat(String.valueOf(v))});
					} else if (double.class.isAssignableFrom(paramClazz)) {
						m.invoke(instance, new Object[]{Double.parseDouble(String.valueOf(v))});
					} else if (boolean.class.isAssignableFrom(paramClazz)) {
						// Only the text "true", in any case, gives true; "1" gives false.
						m.invoke(instance, new Object[]{Boolean.valueOf(String.valueOf(v))});
					} else {
						// The raw value is passed as is; a type mismatch makes invoke throw, and
						// the result becomes null.
						m.invoke(instance, new Object[]{v});
					}
				}
			}

			return instance;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
