/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.mivorio.dev83011.app84908;

public final class ReservedMarker {
}
