package ads

/** The ad gate under the names some screens import from here; see ad.AdControl. */
typealias AdControl = ad.AdControl
typealias AdControlImpl = ad.AdControlImpl
typealias ChannelAdControl = ad.AdControlImpl
typealias GdtAdControl = ad.AdControlImpl
typealias VideoAdLoader = ad.AdControlImpl
typealias VideoAdViewScope = ad.VideoAdViewBuilder
typealias ActionModel = ad.VideoAdViewBuilder
