package com.garvovex.quick.edit.music

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaLibraryService
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.media3.service.PlaybackService
import java.lang.reflect.Method
import org.robolectric.DefaultTestLifecycle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.android.controller.ServiceController
import java.util.jar.JarFile
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric keeps every class of a package starting with "kotlin." out of its sandbox. The app
 * has helpers of its own in kotlin.jvm.internal and kotlin.reflect (Qa11_2, Qa19_2 …) that use
 * Android classes, so they must load inside it: the Kotlin library's own packages and classes stay
 * out one by one instead.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val builder = InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        builder.packagesToNotAcquire.remove("kotlin.")
        KOTLIN_LIBRARY.forEach { builder.doNotAcquireClass(it) }
        return builder.build()
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = PlaybackBinding::class.java

    companion object {
        /** Every class of the Kotlin standard library, read from its jar. */
        private val KOTLIN_LIBRARY: List<String> by lazy {
            val jar = Unit::class.java.protectionDomain.codeSource.location.path
            JarFile(jar).use { file ->
                file.entries().asSequence()
                    .map { it.name }
                    .filter { it.startsWith("kotlin/") && it.endsWith(".class") }
                    .map { it.removeSuffix(".class").replace('/', '.') }
                    .toList()
            }
        }
    }
}

/**
 * The system's part in every test: the app's playback service can be bound (the home screen, the file
 * manager and the player connect to it), and MPlayer, which keeps its browser, connects anew.
 */
class PlaybackBinding : DefaultTestLifecycle() {
    private var playback: ServiceController<PlaybackService>? = null

    override fun beforeTest(method: Method) {
        super.beforeTest(method)
        listOf("future", "player").forEach { MPlayer::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        val app = RuntimeEnvironment.getApplication()
        playback = Robolectric.buildService(PlaybackService::class.java).also {
            val binder = it.create().get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        }
    }

    override fun afterTest(method: Method) {
        playback?.destroy()
        super.afterTest(method)
    }
}
