/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.mivorio.dev83011.app84908;

public interface ImageStateMarker {
}
