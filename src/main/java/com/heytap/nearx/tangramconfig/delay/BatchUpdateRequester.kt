/*
 * Sends one batched config check-update request for a single product and holds back further
 * requests for a short while after an HTTP failure. requestCheckUpdate builds the system and
 * common conditions from matchConditions and the controller's device IDs. It adds one
 * CheckUpdateConfigItem per non-null input, wraps them in a BatchCheckUpdateConfigRequest and
 * hands it to sendBatchRequest. That method first reads an expiry time from LocalCacheStore and
 * returns null without any network call while it lies in the future. Otherwise it posts the
 * encrypted body, and handleResponseStatus either clears the stored error or writes a new
 * randomized expiry. packageName is assigned in requestCheckUpdate and read in sendBatchRequest,
 * so the public method must run first.
 */
package com.heytap.nearx.tangramconfig.delay

import android.os.Build
import android.text.TextUtils
import com.heytap.common.Logger2
import com.heytap.mspsdk.core.MspCoreManager
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.bean.BatchCheckUpdateConfigRequest
import com.heytap.nearx.tangramconfig.bean.BatchCheckUpdateConfigResponse
import com.heytap.nearx.tangramconfig.bean.ByteCodec
import com.heytap.nearx.tangramconfig.bean.CheckUpdateConfigItem
import com.heytap.nearx.tangramconfig.bean.CheckUpdateConfigRequest
import com.heytap.nearx.tangramconfig.bean.CommonSystemCondition
import com.heytap.nearx.tangramconfig.bean.SystemCondition
import com.heytap.nearx.tangramconfig.condition.ConfigCallback
import com.heytap.nearx.tangramconfig.device.DeviceIdProvider
import com.heytap.nearx.tangramconfig.http.HttpClient
import com.heytap.nearx.tangramconfig.http.HttpRequest
import com.heytap.nearx.tangramconfig.http.HttpResponse
import com.heytap.nearx.tangramconfig.network.strategy.BackoffStrategy
import com.heytap.nearx.tangramconfig.util.EncryptorFactory
import com.heytap.nearx.tangramconfig.util.LocalCacheStore
import java.util.Random
import java.util.UUID

/**
 * 批量更新请求处理器
 *
 * 负责处理批量配置更新的网络请求，包括请求构建、发送、响应处理和缓存管理
 */
class BatchUpdateRequester(
    private val updateClient: HttpClient,
    private val controller: CloudConfigCtrl,
    private val productId: String,
    private val matchConditions: ConfigCallback
) {
    private val logger: Logger2 = controller.logger
    /**
     * May be null; then imei, duid, ouid and guid are all sent as null.
     */
    private val deviceIds: DeviceIdProvider? = controller.networkPolicy
    /**
     * Empty until requestCheckUpdate copies it from matchConditions; it feeds the X-PkgName header
     * and the kit package comparison.
     */
    private var packageName: String = ""

    // 错误缓存相关的键值定义
    private val errorCacheTimeKey = "error_cache_time"
    /**
     * These three keys carry no productId, unlike intervalParameterKey, so every instance reads
     * and writes the same backoff entries in the statically referenced LocalCacheStore.
     */
    private val errorCacheCodeKey = "error_cache_code"
    private val errorCacheMessageKey = "error_cache_message"

    // 分时参数缓存键值
    private val intervalParameterKey = "${productId}-intervalParameter"

    /**
     * 发送批量检查更新请求
     * @param url 请求URL
     * @param requestBody 请求体数据
     */
    private fun sendBatchRequest(
        url: String,
        requestBody: BatchCheckUpdateConfigRequest
    ): BatchCheckUpdateConfigResponse? {
        // 检查是否被异常缓存屏蔽
        if (shouldBlockRequest()) {
            logInfo("sendCheckUpdateRequest: 请求被异常缓存屏蔽，跳过本次请求")
            // A blocked request returns null, the same result the caller gets for a network or
            // HTTP failure.
            return null
        }

        // 记录请求URL和版本号
        logInfo("sendCheckUpdateRequest url : ${buildRequestUrl(url, requestBody)}")
        // The kitversion query is appended only when the kit package name is non-empty and
        // q_fx_n(packageName, false) returns true; otherwise url is used unchanged.
        var version = ""
        val pkgName = MspCoreManager.getInstance(controller.context).kitPackageName
        if (!TextUtils.isEmpty(pkgName)) {
            if (pkgName.q_fx_n(packageName, false)) {
                version = "?kitversion=" + MspCoreManager.getInstance(controller.context).kitVersion
            }
        }
        logInfo("sendCheckUpdateRequest extUrl : $version")
        // 构建HTTP请求
        val request = HttpRequest.Builder()
            .url(url + version)
            .param(
                "body",
                encodeRequestBody(requestBody)
            )
            .header("X-PkgName", packageName)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .header("Content-Encoding", "gzip")
            .timeouts(10000, 10000, -1)
            .build()

        // Any Throwable from sending or decoding is logged below and ends in a null result.
        try {
            // 发送请求
            val response = updateClient.sendRequest(request)
            logInfo("sendCheckUpdateRequest batchResponse isSuccess : ${response.isSuccessful()}")

            // Runs before the body is checked, so a successful status clears the backoff even if
            // the body later turns out to be missing or undecodable.
            handleResponseStatus(response)

            if (response.isSuccessful() && response.body() != null) {
                // The raw bytes are first passed through ByteCodec.decode, then parsed by the
                // message ADAPTER.
                val body = BatchCheckUpdateConfigResponse.ADAPTER.decode(ByteCodec.decode(response.body()!!))
                logInfo("url: ${request.url()} \n request: $requestBody \n response: $body")

                // The interval parameter is cached only when error_code is 200 and at least one
                // product is returned; elvis binds tighter than >, so a null list counts as size
                // 0.
                if (body.error_code == 200 && body.product?.size ?: 0 > 0) {
                    logInfo("batchResponse : $body")
                    logInfo("batchResponse productList : ${body.product}")
                    cachePartingMinutes(response) // 处理分时参数缓存
                    val product = body.product?.get(0)
                }

                // The body is returned whatever its error_code, so callers must check error_code
                // themselves.
                return body
            } else {
                // Also reached when the status is successful but the body is null.
                logError("url: ${request.url()} , request: $requestBody \n error response: code[${response.code()}], reason: ${response.reason()}, \n header[${response.headers()}],\n body:[${response.body()?.let {
                    String(
                        it
                    )
                }}] ")
            }
        } catch (e: Throwable) {
            logError("url: ${request.url()} , request: $requestBody \n error :$e  ")
        }
        return null
    }

    /**
     * Used only for the log line; it yields "host : <host>", a newline, then "body : <encrypted
     * payload>&sdkVersion=1211", and it encrypts the payload a second time, separately from
     * encodeRequestBody.
     */
    private fun buildRequestUrl(
        host: String,
        requestBody: BatchCheckUpdateConfigRequest
    ): String {
        val encryptor = EncryptorFactory.getEncryptor()
        val payload = BatchCheckUpdateConfigRequest.ADAPTER.encode(requestBody)
        val bodyStr = "&sdkVersion=1211"
        return "host : $host" + "\n" + "body : ${encryptor.encrypt(ByteCodec.encode(payload))}" + bodyStr
    }

    /**
     * An expiry of 0 disables blocking, because shouldBlockRequest acts only when the stored time
     * is greater than 0.
     */
    private fun clearErrorCache() {
        LocalCacheStore.putLong(errorCacheTimeKey, 0L)
        LocalCacheStore.putString(errorCacheCodeKey, "")
        LocalCacheStore.putString(errorCacheMessageKey, "")
        logInfo("clearErrorCache: 清除异常缓存")
    }

    private fun logError(msg: Any?, tag: String = "Request") {
        logger.error(tag, msg.toString())
    }

    /**
     * 缓存分时参数
     * 从响应头中提取分时间隔参数并缓存
     */
    private fun cachePartingMinutes(response: HttpResponse) {
        // If the header is absent, toString() turns null into the text "null", which is then
        // stored unchanged.
        val partingMinutes = response.headers()["parting-product-minutes"].toString()
        logger.info(
            "partingProductMinutes",
            "partingProductMinutes is $partingMinutes"
        )
        // Stored under the product-specific key, e.g. productId "p1" gives "p1-intervalParameter".
        controller.delayStrategy.put(intervalParameterKey, partingMinutes)
    }

    /**
     * 构建并发送批量检查更新请求
     * @param checkUpdateUrl 检查更新地址
     * @param items 待检查的配置项列表
     * @return 批量检查更新响应，请求失败或被屏蔽时为 null
     */
    fun requestCheckUpdate(checkUpdateUrl: String, items: List<CheckUpdateConfigItem?>, appVersion: Int): BatchCheckUpdateConfigResponse? {
        // 构建产品请求列表
        val productRequests = mutableListOf<CheckUpdateConfigRequest>()
        // Only one product request is built per call.
        val productBuilder = CheckUpdateConfigRequest.Builder()

        // 初始化请求参数
        logInfo("++ matchConditions : $matchConditions")
        // Must be set here before sendBatchRequest, which uses it for the header and the kit
        // version check.
        packageName = matchConditions.packageName
        val systemConditionBuilder = SystemCondition.Builder()
        systemConditionBuilder
            .adg_model(matchConditions.adgModel)
            .build_number(matchConditions.buildNumber)
            .channel_id(matchConditions.channelId)
            .package_name(matchConditions.packageName)
            .preview(matchConditions.preview)
            .region_code(matchConditions.regionCode)
            .version_code(matchConditions.versionCode)
            .platform_os_version(matchConditions.platformOsVersion)
            .platform_android_version(matchConditions.platformAndroidVersion)
        systemConditionBuilder.version_name = matchConditions.versionName
        systemConditionBuilder.resolution_width = matchConditions.resolutionWidth
        systemConditionBuilder.resolution_height = matchConditions.resolutionHeight
        // Null when the controller supplies no device ID provider.
        systemConditionBuilder.imei = deviceIds?.imei

        // 构建通用系统条件
        val commonSystemConditionBuilder = CommonSystemCondition.Builder()
        commonSystemConditionBuilder.duid = deviceIds?.duid
        commonSystemConditionBuilder.ouid = deviceIds?.ouid
        commonSystemConditionBuilder.guid = deviceIds?.guid
        commonSystemConditionBuilder.model = matchConditions.model
        commonSystemConditionBuilder.platform_brand = matchConditions.platformBrand
        // Taken from the running device, not from matchConditions.
        commonSystemConditionBuilder.android_version = Build.VERSION.RELEASE
        commonSystemConditionBuilder.os_version = controller.romVersion

        logInfo("++ SystemCondition : ${systemConditionBuilder.build()}")

        val configItems = mutableListOf<CheckUpdateConfigItem>()

        // 处理请求项列表
        var hasInvalidConfig = false
        // Null entries are skipped without affecting the product version.
        for (item in items) {
            if (item == null) {
                continue
            }
            val configItemBuilder = CheckUpdateConfigItem.Builder()
            configItemBuilder.config_code(item.config_code)
                .also {
                    // version is copied only when non-null, while config_version is copied as is.
                    if (item.version != null) {
                        configItemBuilder.version(item.version!!)
                    }
                }

            configItemBuilder.config_version = item.config_version

            configItems.add(configItemBuilder.build())

            // Both versions equal to Int.MIN_VALUE mark a config that has never been fetched; the
            // flag is set at most once and only logs once.
            if (item.config_version == Int.MIN_VALUE && item.version == Int.MIN_VALUE && !hasInvalidConfig) {
                logInfo("++ batchRequestV2 : 说明存在未拉取过的配置,重置请求产品版本")
                hasInvalidConfig = true
            }
        }

        // 构建完整的请求对象
        productBuilder.item(configItems)
            .system_condition(systemConditionBuilder.build())
        productBuilder.product_id = productId
        // A fresh random req_id is generated for every call.
        val reqId = UUID.randomUUID().toString()
        productBuilder.req_id(reqId)

        productBuilder.custom_params.putAll(matchConditions.customParams)

        // 处理产品版本
        val productInfo = controller.getProductInfo()
        // Falls back to 0 when getProductInfo returns null.
        productBuilder.product_version(productInfo?.second ?: 0)
        // One never-fetched item forces the product version to 0; e.g. a stored version of 15 with
        // one MIN_VALUE item is sent as 0.
        if (hasInvalidConfig) {
            productBuilder.product_version(0)
        }
        productRequests.add(productBuilder.build())

        val requestBuilder = BatchCheckUpdateConfigRequest.Builder()
        requestBuilder.product.addAll(productRequests)
        requestBuilder.common_system_condition(
            commonSystemConditionBuilder.build()
        )

        // The request is built once for logging and again below for sending.
        logInfo("++ batchRequestV2 : ${requestBuilder.build()}")

        val request = requestBuilder.build()
        return sendBatchRequest(checkUpdateUrl, request)
    }

    /**
     * 编码请求体
     * 使用加密器对请求数据进行编码
     */
    private fun encodeRequestBody(requestBody: BatchCheckUpdateConfigRequest): String {
        // The returned "body=…&sdkVersion=1211" string becomes the value of the "body" form
        // parameter in sendBatchRequest.
        val encryptor = EncryptorFactory.getEncryptor()
        val payload = BatchCheckUpdateConfigRequest.ADAPTER.encode(requestBody)
        return "body=${encryptor.encrypt(ByteCodec.encode(payload))}&sdkVersion=1211"
    }

    /**
     * 缓存错误信息
     * 按本地缓存的 BackoffStrategy 取最大屏蔽时长，并在其范围内随机设置到期时间
     */
    private fun cacheErrorInfo(code: Int, message: String?) {
        val currentTime = System.currentTimeMillis()
        val strategy = LocalCacheStore.getString(
            "strategy"
        )
        // Default of 120 is used when no strategy is stored or when parsing throws, since that
        // exception is swallowed.
        var maxBackoffTime: Long = 120
        val isStrategyInvalid = strategy.isNullOrEmpty()
        if (!isStrategyInvalid) {
            try {
                val backoffStrategy = BackoffStrategy.parse(strategy!!)
                maxBackoffTime = backoffStrategy.maxBackoffTime
            } catch (e: Exception) {
            }
        }

        // 在 maxBackoffTime 范围内随机生成一个毫秒屏蔽时间
        val backoffTime = Random().nextInt((maxBackoffTime + 1).toInt())
        logInfo("cacheErrorInfo: randomBackoffTime $backoffTime backoffTime $maxBackoffTime")
        // The random value is added directly to a millisecond timestamp; a result of 0 gives an
        // expiry equal to now, which shouldBlockRequest treats as already expired.
        val expireTime = currentTime + backoffTime

        // 设置到期时间到本地缓存
        LocalCacheStore.putLong(errorCacheTimeKey, expireTime)
        LocalCacheStore.putString(errorCacheCodeKey, code.toString())
        // A null reason is stored as "Unknown error".
        LocalCacheStore.putString(errorCacheMessageKey, message ?: "Unknown error")

        logInfo("cacheErrorInfo: 缓存异常信息 - " +
                "当前时间: $currentTime, " +
                "到期时间: $expireTime, " +
                "最大屏蔽时长: ${maxBackoffTime}ms, " +
                "随机屏蔽时长: ${backoffTime}ms, " +
                "错误码: $code, " +
                "错误信息: $message")
    }

    /**
     * 处理响应状态
     * 根据HTTP响应状态码处理缓存
     */
    private fun handleResponseStatus(response: HttpResponse) {
        // Failures while writing or parsing the cache are logged, not rethrown, so
        // sendBatchRequest still goes on to decode the body.
        try {
            if (response.isSuccessful()) {
                clearErrorCache()
            } else {
                cacheErrorInfo(response.code(), response.reason())
            }
        } catch (e: Throwable) {
            logError(e)
        }
    }

    private fun logInfo(msg: Any?, tag: String = "Request") {
        logger.info(tag, msg.toString())
    }

    /**
     * 检查是否应该屏蔽请求
     * 根据异常缓存的状态决定是否屏蔽请求
     * @return true表示应该屏蔽请求，false表示可以发送请求
     */
    private fun shouldBlockRequest(): Boolean {
        // A missing entry defaults to 0, meaning no block.
        val expireTime = LocalCacheStore.getLong(errorCacheTimeKey, 0L)
        val currentTime = System.currentTimeMillis()

        logInfo("shouldBlockRequest: expireTime $expireTime currentTime $currentTime")

        if (expireTime > 0) {
            // E.g. expiry 1000 and now 900 blocks with 100 ms remaining, while now 1000 clears the
            // cache and allows the request.
            if (currentTime < expireTime) {
                // 异常缓存未过期，应该屏蔽请求
                val errorCode = LocalCacheStore.getString(errorCacheCodeKey) ?: "unknown"
                val errorMessage = LocalCacheStore.getString(errorCacheMessageKey) ?: "unknown"
                val remainingTime = expireTime - currentTime
                logInfo("shouldBlockRequest: 异常缓存未过期，屏蔽请求。错误码: $errorCode, 错误信息: $errorMessage, 剩余屏蔽时间: ${remainingTime}ms")
                return true
            } else {
                // 异常缓存已过期，清除缓存并允许请求
                clearErrorCache()
                logInfo("shouldBlockRequest: 异常缓存已过期，清除缓存并允许请求")
                return false
            }
        }

        // 没有异常缓存，正常发送请求
        return false
    }

    companion object
}
