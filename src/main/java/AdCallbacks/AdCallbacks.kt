package AdCallbacks

/**
 * The callback shapes of the ad module (com.garvovex.ad), which names each by its role. Every name
 * is an alias of one of four function types, so any lambda of that shape fits.
 */

/** A step without a value: shown, clicked, closed, failed. */
typealias Callback = () -> Unit
typealias Action = Callback
typealias ActionCallback = Callback

/** A yes/no outcome: init succeeded, ad shown and closed, reward earned. */
typealias ResultCallback = (Boolean) -> Unit
typealias BooleanCallback = ResultCallback
typealias InitCallback = ResultCallback
typealias ResultAction = ResultCallback
typealias ResultBeat = ResultCallback
typealias RewardCallback = ResultCallback

/** A failed load: the network's error code (null if it gave none) and message. */
typealias ErrorCallback = (Int?, String?) -> Unit
typealias ErrorAction = ErrorCallback
typealias ErrorPort = ErrorCallback
typealias FailCallback = ErrorCallback

/** The next step of a waterfall after a network failed: its tag ("gdt", "csj" …), code, message. */
typealias LoadNextCallback = (String, Int?, String?) -> Unit
