package com.garvovex.ad

/** The ad module's settings and init, also named AdManager and AdLog by its files. */
typealias AdManager = AdUtils

typealias AdLog = AdUtils
