/*
 * Declares no members; it serves only as a marker type.
 */
package com.oplus.tbl.exoplayer2;

public interface Marker {
}
