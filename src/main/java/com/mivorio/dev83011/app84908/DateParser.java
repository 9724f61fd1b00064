package com.mivorio.dev83011.app84908;

// SKELETON (Feed issue)
final class DateParser {
	static String now() { return ""; }
	static String normalize(String value) { return value; }
}
