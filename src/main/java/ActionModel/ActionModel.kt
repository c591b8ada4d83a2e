package ActionModel

/** The ad gate under the names some callers import from here; see ad.AdControl. */
typealias AdControl = ad.AdControl
typealias AdControlImpl = ad.AdControlImpl
