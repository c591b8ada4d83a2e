package VideoAdView

/** The gated action's holder under the name some actions cast to; see ad.VideoAdViewBuilder. */
typealias Holder = ad.VideoAdViewBuilder
