/*
 * Two values, TO_PREVIOUS and TO_NEXT, with no fields or methods.
 */
package com.mivorio.dev83011.app84908;

enum PageDirection { TO_PREVIOUS, TO_NEXT }
