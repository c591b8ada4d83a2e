/*
 * Common type shared by the play mode singletons, which also holds the int constant UNSET.
 */
package com.garvovex.quick.edit.music.media3.extensions;

public interface PlayMode {
   int UNSET = 0;
}
