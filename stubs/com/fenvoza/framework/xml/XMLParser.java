// Stand-in for the CMS framework's XML parser, handed on to dom4j.
package com.fenvoza.framework.xml;

import java.io.InputStream;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class XMLParser {
	private final InputStream in;

	public XMLParser(InputStream in) {
		this.in = in;
	}

	public XMLDocument parse() throws DocumentException {
		return new XMLDocument(new SAXReader().read(in));
	}
}
