// Stand-in for the CMS framework's HTTP client.
package com.fenvoza.framework.utility;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServletUtil {
	public static String getHttpsURLContent(String url, String method, String data, String charset) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			if (data != null) {
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data.getBytes(charset));
				}
			}
			return new String(conn.getInputStream().readAllBytes(), charset);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getURLContent(String url, String charset) {
		return getHttpsURLContent(url, "GET", null, charset);
	}
}
