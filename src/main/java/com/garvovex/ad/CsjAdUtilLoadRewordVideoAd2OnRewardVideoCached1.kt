/*
 * Copies each received Boolean into the shared isComplete box; the latest call overwrites earlier
 * ones.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Ref

/**
 * @param isComplete 是否完播
 */
class CsjAdUtilLoadRewordVideoAd2OnRewardVideoCached1(private val isComplete: Ref.BooleanRef) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isComplete.element = value
    }

}
