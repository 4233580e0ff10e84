// Stand-in for the CMS framework's JSON, handed on to Jackson.
package com.fenvoza.framework.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.List;
import java.util.Map;

public class JSON {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static String toJSONString(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Object parse(String json) {
		try {
			return wrap(mapper.readValue(json, Object.class));
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(json, e);
		}
	}

	public static JSONObject parseJSONObject(String json) {
		return (JSONObject) parse(json);
	}

	private static Object wrap(Object obj) {
		if (obj instanceof Map) {
			JSONObject jo = new JSONObject();
			((Map<?, ?>) obj).forEach((k, v) -> jo.put((String) k, wrap(v)));
			return jo;
		}
		if (obj instanceof List) {
			JSONArray ja = new JSONArray();
			((List<?>) obj).forEach(v -> ja.add(wrap(v)));
			return ja;
		}
		return obj;
	}
}
