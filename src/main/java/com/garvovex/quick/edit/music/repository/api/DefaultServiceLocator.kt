package com.garvovex.quick.edit.music.repository.api

import android.app.Application
import com.garvovex.quick.edit.music.repository.memory.page.InMemoryByPageKeyRepository

/**
 * The app's service locator: one QuickMusicApi, and the paged in-memory repository for every
 * repository type (the only kind the app has). useInMemoryDb is kept for the database-backed kind.
 */
class DefaultServiceLocator(val app: Application, val useInMemoryDb: Boolean) : ServiceLocator {

    private val api by lazy { QuickMusicApi.create() }

    override fun getRedditApi(): QuickMusicApi = api

    override fun getRepository(type: RedditPostRepository.Type): RedditPostRepository =
        InMemoryByPageKeyRepository(getRedditApi())
}
