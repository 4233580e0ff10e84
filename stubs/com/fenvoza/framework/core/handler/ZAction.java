// Stand-in for the CMS framework: a raw HTTP call, on the servlet request and response.
package com.fenvoza.framework.core.handler;

import java.io.IOException;
import java.io.UncheckedIOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ZAction {
	private final HttpServletRequest request;
	private final HttpServletResponse response;

	public ZAction(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void writeHTML(String html) {
		try {
			response.getWriter().print(html);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
