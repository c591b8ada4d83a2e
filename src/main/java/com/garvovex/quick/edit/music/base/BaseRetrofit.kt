package com.garvovex.quick.edit.music.base

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit of the online music service. Its address is baseUrl, a setting (tests point
 * it at a local server before the first request).
 */
object BaseRetrofit {

    const val DEFAULT_BASE_URL = "https://music.example/"

    @JvmStatic
    var baseUrl: String = DEFAULT_BASE_URL

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun create(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
