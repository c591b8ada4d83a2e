package com.garvovex.quick.edit.music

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
