/*
 * Declares the Retrofit calls that fetch the music list, further pages of it, and the app's
 * configuration, all as suspend functions meant to run inside coroutines. Both list calls send
 * fixed default query values, so callers usually pass only the timestamp, plus a page number when
 * asking for more. create() builds the implementation on top of the shared base Retrofit instance.
 */
package com.garvovex.quick.edit.music.repository.api

import com.garvovex.quick.edit.music.base.BaseRetrofit
import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.bean.QuickMusicListInfo

import retrofit2.http.GET
import retrofit2.http.Query

interface QuickMusicApi {
    //全部背景音乐列表
    @GET("/union/api/v1/q_cols")
    suspend fun getMusicList(@Query("cn") cn: String = "8794",
                 @Query("an") an: String = "HGG001",
                 @Query("pi") pi: String = "002",
                 @Query("v") v: String = "1.0.00",
                 @Query("btp") btp: String = "0",
                 @Query("id") id: String = "242805",
                 @Query("t") ct: Long,
    ): QuickMusicListInfo

    //全部背景音乐列表 -> 更多
    @GET("/union/api/v1/q_colres")
    suspend fun getMoreMusicList(@Query("cn") cn: String = "8794",
                             @Query("an") an: String = "HGG001",
                             @Query("pi") pi: String = "002",
                             @Query("v") v: String = "1.0.00",
                             @Query("btp") btp: String = "0",
                             @Query("id") id: String = "10028",
                             @Query("px") currentPage: Int,
                             @Query("t") ct: Long,
    ): QuickMusicListInfo?

    //获取配置信息
    @GET("/v1/hj/readConfig")
    suspend fun getConfig(@Query("versionName") versionName: String, @Query("channel") channel: String): AppConfigResponseBean?


    companion object {
        // Retrofit builds the implementation at run time from the annotations on the interface
        // methods.
        fun create(): QuickMusicApi {
            return BaseRetrofit.create().create(QuickMusicApi::class.java)
        }
    }

}
