package ExportFlowTypes

/** The ad gate under the names the export flow uses from here; see ad.AdControl. */
typealias AdControl = ad.AdControl
typealias RewardedAdControl = ad.AdControlImpl
