/*
 * Final, empty subclass; all diff behavior is inherited from BaseListDiffCallback.
 */
package com.garvovex.quick.edit.music.ui.adapter;

public final class ListDiffCallback extends BaseListDiffCallback {
}
