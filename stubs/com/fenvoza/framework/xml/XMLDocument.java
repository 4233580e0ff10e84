// Stand-in for the CMS framework's XML, handed on to dom4j.
package com.fenvoza.framework.xml;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

public class XMLDocument {
	private final Document document;

	public XMLDocument() {
		this(DocumentHelper.createDocument());
	}

	XMLDocument(Document document) {
		this.document = document;
	}

	public XMLElement createRoot(String name) {
		return new XMLElement(document.addElement(name));
	}

	public XMLElement getRoot() {
		return new XMLElement(document.getRootElement());
	}

	public String asXML() {
		return document.asXML();
	}
}
