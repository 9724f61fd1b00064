/*
 * Three values, NONE, LEFT and RIGHT, with no fields or methods.
 */
package com.mivorio.dev83011.app84908;

enum HorizontalEdge { NONE, LEFT, RIGHT }
