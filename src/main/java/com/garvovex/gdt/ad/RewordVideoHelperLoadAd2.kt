package com.garvovex.gdt.ad

// Default no-op callback
internal object RewordVideoHelperLoadAd2 : () -> Unit {
    /**
     * Single shared instance; calling it has no side effects.
     */
    override fun invoke() {}
}
