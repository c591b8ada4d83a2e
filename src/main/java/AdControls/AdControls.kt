package AdControls

/** The ad gate under the names some screens use from here; see ad.AdControl. */
typealias PostPool = ad.AdControl
typealias DefaultControl = ad.AdControlImpl
