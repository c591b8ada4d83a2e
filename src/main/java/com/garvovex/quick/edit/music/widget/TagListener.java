/*
 * Empty interface with no methods, so implementers take on no obligations.
 */
package com.garvovex.quick.edit.music.widget;

public interface TagListener {
}
