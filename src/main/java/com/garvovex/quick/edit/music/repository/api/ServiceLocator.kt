/*
 * Holds one process-wide locator that hands out the music API and the repositories. instance()
 * creates a DefaultServiceLocator on first use, under a lock, and swap() replaces it.
 */
package com.garvovex.quick.edit.music.repository.api

import android.app.Application
import android.content.Context

import androidx.annotation.VisibleForTesting

interface ServiceLocator {
    companion object {
        private val LOCK = Any()
        private var instance: ServiceLocator? = null
        fun instance(context: Context): ServiceLocator {
            synchronized(LOCK) {
                if (instance == null) {
                    // The application context is stored rather than the one passed in, so an
                    // Activity is not kept alive for the life of the process.
                    instance = DefaultServiceLocator(
                        app = context.applicationContext as Application,
                        useInMemoryDb = false)
                }
                return instance!!
            }
        }

        /**
         * Allows tests to replace the default implementations.
         */
        @VisibleForTesting
        fun swap(locator: ServiceLocator) {
            instance = locator
        }
    }
    fun getRedditApi(): QuickMusicApi
    fun getRepository(type: RedditPostRepository.Type): RedditPostRepository
}
