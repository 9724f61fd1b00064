package com.mivorio.dev83011.app84908;

import java.util.ArrayList;

// SKELETON (Feed issue)
final class MappingHelper {
	static void addTextMapping(ArrayList elements, String field, String path) {}
}
