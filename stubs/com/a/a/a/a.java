/*
 * STAND-IN for a path mapping of an outside XML path-mapping library that can't be had here,
 * written from its callers. A path is /a/b/c from the document element down; a step in a
 * namespace is written [uri]local, and so is a parameter (attribute) name in a namespace.
 * The parser b calls a(index, value, collector) for each value the mapping asks for.
 */
package com.a.a.a;

public abstract class a {
	final c type;
	final String path;
	final String[] parameterNames;

	public a(c type, String path, String... parameterNames) {
		this.type = type;
		this.path = path;
		this.parameterNames = parameterNames;
	}

	/**
	 * index is the attribute's place among parameterNames (ATTRIBUTE), or 0 (TEXT).
	 */
	public abstract void a(int index, String value, Object collector);
}
