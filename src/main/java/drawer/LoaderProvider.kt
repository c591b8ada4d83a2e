/*
 * Lazily creates the shared Loader around a DefaultLoader, then returns that same instance on
 * every later call.
 */
package drawer

import imageloader.DefaultLoader

/**
 * 提供 Loader 单例，首次调用时以默认实现创建。
 */
class LoaderProvider {
    fun getInstance(): Loader {
        if (Loader.instance == null) {
            Loader.instance = Loader(DefaultLoader())
        }
        return Loader.instance!!
    }
}
