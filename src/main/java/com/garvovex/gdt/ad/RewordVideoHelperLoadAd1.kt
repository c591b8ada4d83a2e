package com.garvovex.gdt.ad

// Default no-op callback
internal object RewordVideoHelperLoadAd1 : (Boolean) -> Unit {
    /**
     * The result flag is ignored, so true and false behave alike.
     */
    override fun invoke(result: Boolean) {}
}
