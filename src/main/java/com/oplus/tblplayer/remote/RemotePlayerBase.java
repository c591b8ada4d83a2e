/*
 * Adds nothing to PlayerBase; it is an abstract layer that remote player types extend.
 */
package com.oplus.tblplayer.remote;

import com.oplus.tblplayer.PlayerBase;

public abstract class RemotePlayerBase extends PlayerBase {
}
