package com.a.a.a;

// SKELETON (Feed issue)
public abstract class a {
	public a(c type, String path, String... parameterNames) {}
	public abstract void a(int index, String value, Object collector);
}
