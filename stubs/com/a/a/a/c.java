/*
 * STAND-IN for the kinds of an outside XML path-mapping library that can't be had here, written
 * from its callers (FeedMapping and its mappings, MappingHelper).
 * ATTRIBUTE: the mapping gets each named attribute of an element on its path, when it starts.
 * TEXT: the mapping gets the text of an element on its path (index 0), when it ends.
 */
package com.a.a.a;

public enum c { ATTRIBUTE, TEXT }
