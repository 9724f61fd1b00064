/*
 * STAND-IN for the parser of an outside XML path-mapping library that can't be had here, written
 * from its callers on the SAX parser of the platform. It walks the document, keeps the path of
 * the current element and calls every mapping whose path is that path: ATTRIBUTE mappings at the
 * element's start, once for each named attribute it has, in the order of the names; TEXT mappings
 * at its end with the element's own text, trimmed.
 */
package com.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class b extends DefaultHandler {
	private final List mappings;
	private Object collector;
	private final ArrayList paths = new ArrayList();
	private final ArrayList texts = new ArrayList();

	public b(List mappings) {
		this.mappings = mappings;
	}

	/**
	 * Parses the stream, handing the values to the mappings with the given collector.
	 */
	public void a(InputStream in, Object collector) throws IOException, SAXException {
		this.collector = collector;
		paths.clear();
		texts.clear();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			factory.newSAXParser().parse(in, this);
		} catch (ParserConfigurationException ex) {
			throw new SAXException(ex);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String parent = paths.isEmpty() ? "" : (String) paths.get(paths.size() - 1);
		String path = parent + "/" + step(uri, localName);
		paths.add(path);
		texts.add(new StringBuilder());
		for (int i = 0; i < mappings.size(); i++) {
			a mapping = (a) mappings.get(i);
			if (mapping.type != c.ATTRIBUTE || !mapping.path.equals(path)) continue;
			for (int index = 0; index < mapping.parameterNames.length; index++) {
				String name = mapping.parameterNames[index];
				String value;
				if (name.startsWith("[") && name.indexOf(']') != -1) {
					value = attributes.getValue(name.substring(1, name.indexOf(']')), name.substring(name.indexOf(']') + 1));
				} else {
					value = attributes.getValue("", name);
				}
				if (value != null) {
					mapping.a(index, value, collector);
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		((StringBuilder) texts.get(texts.size() - 1)).append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String path = (String) paths.remove(paths.size() - 1);
		String text = texts.remove(texts.size() - 1).toString().trim();
		for (int i = 0; i < mappings.size(); i++) {
			a mapping = (a) mappings.get(i);
			if (mapping.type == c.TEXT && mapping.path.equals(path)) {
				mapping.a(0, text, collector);
			}
		}
	}

	private static String step(String uri, String localName) {
		return uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
	}
}
