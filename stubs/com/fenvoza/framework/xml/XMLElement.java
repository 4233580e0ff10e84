// Stand-in for the CMS framework's XML element, handed on to dom4j.
package com.fenvoza.framework.xml;

import java.util.List;
import java.util.stream.Collectors;
import org.dom4j.Element;

public class XMLElement {
	private final Element element;

	XMLElement(Element element) {
		this.element = element;
	}

	public XMLElement addElement(String name) {
		return new XMLElement(element.addElement(name));
	}

	public XMLElement addText(String text) {
		element.addText(text);
		return this;
	}

	public XMLElement addCDATA(String text) {
		element.addCDATA(text);
		return this;
	}

	public List<XMLElement> getElements() {
		return element.elements().stream().map(XMLElement::new).collect(Collectors.toList());
	}

	public String getQName() {
		return element.getQualifiedName();
	}

	public String getText() {
		return element.getText();
	}

	@Override
	public String toString() {
		return element.asXML();
	}
}
