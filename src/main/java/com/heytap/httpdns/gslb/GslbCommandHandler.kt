/*
 * Parses command headers received for a host, decides which commands still need to run, and
 * executes them against the DNS core. applyGslbHeader normalizes the URL and hands the header to
 * the IO executor, where runHostCommandOnce lets only one batch per host run at a time.
 * processCommands splits the header on ';', sorts the entries by version, filters them through a
 * CommandPlan, and runs global commands before host commands. Executed versions and a per-host
 * force-local-DNS flag are stored in SharedPreferences, and buildHeaders reports those versions in
 * outgoing requests, so a failed command keeps the old version and can be received again.
 */
package com.heytap.httpdns.gslb

import android.content.SharedPreferences
import com.heytap.common.Logger2
import com.heytap.common.bean.DnsType
import com.heytap.common.util.NumberUtil
import com.heytap.common.util.TimeUtils
import com.heytap.httpdns.HttpDnsCore
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

class GslbCommandHandler(private val httpDnsCore: HttpDnsCore) {

    companion object {
        private const val TAG = "Glsb Command Handler"
        private val globalVersionKey = "gslb_cmd_ver_global"
        /**
         * The per-host version key is this prefix followed by the host name.
         */
        private val hostVersionKeyPrefix = "gslb_cmd_ver_host_"
        private val globalExecTimeKey = "gslb_cmd_ver_global_exec_time"

        fun getGlobalVersionKey(): String = globalVersionKey

        fun getHostVersionKeyPrefix(): String = hostVersionKeyPrefix

        private fun getCommandName(command: Int): String {
            return when (command) {
                1 -> "CMD_RESET_DN_UNIT_SET_1"
                2 -> "CMD_FORCE_LOCAL_DNS_2"
                3 -> "CMD_RESET_IP_LIST_3"
                4 -> "CMD_DIRECT_DN_UNIT_SET_4"
                5 -> "CMD_RESET_DN_LIST_5"
                6 -> "CMD_RESUME_HTTP_DNS_6"
                else -> command.toString()
            }
        }

        private fun describeCommand(command: CommandInfo): String {
            return getCommandName(command.cmd)
        }
    }

    private val dnsManager = httpDnsCore.getDnsManager()
    private val logger: Logger2 = dnsManager.getLogger()
    private val executor: ExecutorService = dnsManager.getIoExecutor()
    /**
     * Maps each host to the header value whose batch is currently being processed for it.
     */
    private val runningHostCommands = ConcurrentHashMap<String, String>()
    private val preferences: SharedPreferences = dnsManager.getSpConfig()
    /**
     * Serializes global commands, which affect every host, across batches that run at the same
     * time.
     */
    private val lock: Any = Any()

    fun getGlobalVersion(): Long {
        return preferences.getLong(globalVersionKey, 0L)
    }

    fun getHostVersion(host: String): Long {
        return preferences.getLong("$hostVersionKeyPrefix$host", 0L)
    }

    fun buildHeaders(host: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        result["TAP-GSLB"] = ""
        // Reports the executed versions as "host,global". For example, host version 7 and global
        // version 3 give "7,3".
        result["TAP-GSLB"] = "${getHostVersion(host)},${getGlobalVersion()}"
        // The flag is set by command 2 and cleared by command 6.
        if (preferences.getBoolean("gslb_force_local_dns_$host", false)) {
            result["LOCAL-DNS"] = "1"
        }
        return result
    }

    /**
     * apply() writes to disk asynchronously, but later reads from the same preferences see the new
     * value.
     */
    fun saveGlobalVersion(editPreferences: SharedPreferences, version: Long) {
        editPreferences.edit().putLong(globalVersionKey, version).apply()
    }

    fun saveHostVersion(editPreferences: SharedPreferences, host: String, version: Long) {
        editPreferences.edit().putLong("$hostVersionKeyPrefix$host", version).apply()
    }

    private fun handleHostCommand(host: String, command: CommandInfo) {
        // A host that is not on the white list gets no version saved, so its commands are not
        // marked as done.
        if (!httpDnsCore.isInWhiteList(host)) {
            logger.debug(TAG, "ignore host cmd by not in the white list")
            return
        }
        logger.debug(TAG, "will execute host cmd:${describeCommand(command)} info:$command")
        when (command.cmd) {
            // CMD_RESET_DN_UNIT_SET_1
            1 -> {
                // The version is saved only when the refresh succeeds, so a failure leaves the
                // stored version unchanged.
                val success = httpDnsCore.refreshDns(host, true)
                if (!success) {
                    return
                }
                saveHostVersion(preferences, host, command.version)
            }
            // CMD_FORCE_LOCAL_DNS_2
            2 -> {
                preferences.edit().putBoolean("gslb_force_local_dns_$host", true).apply()
                saveHostVersion(preferences, host, command.version)
            }
            // CMD_RESET_IP_LIST_3
            3 -> {
                val success = httpDnsCore.refreshIp(host, true)
                if (!success) {
                    return
                }
                saveHostVersion(preferences, host, command.version)
            }
            // CMD_DIRECT_DN_UNIT_SET_4
            4 -> {
                val content = command.content
                // Needs at least three content fields after cmd and version, and only the first
                // one, the TTL, is used here.
                if (NumberUtil.toInt(content?.size) < 3) return
                val ttlStr = content!![0]
                // The expiry is one hour from now, in milliseconds.
                val expTime = TimeUtils.currentMillis() + 3600 * 1000
                val addRet = httpDnsCore.updateDnUnit(
                    host,
                    NumberUtil.toLong(ttlStr),
                    expTime,
                    DnsType.TYPE_HTTP.value.toString(),
                    true
                )
                if (!addRet) {
                    return
                }
                saveHostVersion(preferences, host, command.version)
            }
            // CMD_RESUME_HTTP_DNS_6
            6 -> {
                preferences.edit().putBoolean("gslb_force_local_dns_$host", false).apply()
                saveHostVersion(preferences, host, command.version)
            }
            else -> {}
        }
    }

    private fun handleGlobalCommand(host: String, command: CommandInfo) {
        logger.debug(TAG, "execute Global Command:${describeCommand(command)} info:$command")
        // An early return inside this block exits the method and releases the lock.
        synchronized(lock) {
            when (command.cmd) {
                // CMD_RESET_DN_LIST_5
                5 -> {
                    val success = httpDnsCore.refreshOrSchedule(true, true)
                    if (!success) {
                        return
                    }
                    saveGlobalVersion(preferences, command.version)
                }
                else -> {}
            }
        }
    }

    private fun processCommands(url: URL?, commands: List<String>) {
        val host = url?.host ?: ""

        val isUsingHttpDns = !preferences.getBoolean("gslb_force_local_dns_$host", false)
        logger.debug(TAG, "origin commands is $commands")
        logger.debug(TAG, "forceLocalDns status: ${!isUsingHttpDns}, hostVersion:${
            getHostVersion(
                host
            )
        }, global version:${getGlobalVersion()}")
        // The plan starts from the persisted versions, so commands at or below what was already
        // executed are skipped.
        val commandPlan = CommandPlan(
            getHostVersion(host),
            getGlobalVersion(),
            host,
            isUsingHttpDns
        )
        // each command is "cmd,version[,content...]"; trailing empty fields are dropped
        val refinedCommandArray = commands.map { it.split(Regex(",")) }.map { line ->
            line.dropLastWhile { it.isEmpty() }
        }.mapNotNull { items ->
            if (items.size < 2) {
                // An entry with fewer than two fields has no cmd or version, so it is dropped.
                return@mapNotNull null
            }
            // A non-numeric cmd or version throws NumberFormatException and aborts the whole
            // batch, while runHostCommandOnce still releases the host.
            val cmd = items[0].toInt()
            val version = items[1].toLong()
            // Copies the fields and removes cmd and version. For example, "4,7,300,a,b" gives cmd
            // 4, version 7 and content [300, a, b].
            val content = items.takeLast(items.size).toMutableList().also {
                it.removeAt(0)
                it.removeAt(0)
            }
            return@mapNotNull CommandInfo(cmd, version, content)
        }
        // Sorting is required because CommandPlan skips any command whose version is not above the
        // last one it accepted, so an older command placed after a newer one would be lost.
        val commandsInOrder = refinedCommandArray.sortedWith(CommandVersionComparator())
        commandsInOrder.forEach {
            commandPlan.applyCommand(it)
        }
        // Global commands run before host commands.
        commandPlan.getGlobalCommands().apply {
            logger.debug(TAG, "available global commands is $this")
            forEach {
                handleGlobalCommand(host, it)
            }
        }
        commandPlan.getHostCommands().apply {
            logger.debug(TAG, "available host commands is $this")
            forEach {
                handleHostCommand(host, it)
            }
        }
    }

    fun applyGslbHeader(url: String?, headerValue: String) {
        val targetUrl: URL
        if (url.isNullOrEmpty()) return
        // A URL without a scheme is parsed as https so that a host can be extracted.
        targetUrl = if (url.startsWith("https://") || url.startsWith("http://")) {
            URL(url)
        } else {
            URL("https://$url")
        }
        val host = targetUrl.host ?: ""
        val cmdArr = headerValue.split(";")
        if (cmdArr.isEmpty() || host.isEmpty()) {
            logger.debug(TAG, "gslb headerValue or host is null or empty ")
            return
        }
        // This check only avoids submitting an unneeded task and is not atomic. The putIfAbsent
        // call in runHostCommandOnce is what actually prevents two batches for the same host.
        if (runningHostCommands.containsKey(host)) {
            logger.debug(TAG, "$host gslb cmd:${runningHostCommands[host]} is running")
            return
        }
        executor.execute(Runnable {
            runHostCommandInBackground(host, headerValue, targetUrl, cmdArr)
        })
    }

    private fun runHostCommandInBackground(host: String, headerValue: String, targetUrl: URL?, cmdArr: List<String>) {
        runHostCommandOnce(host, headerValue, targetUrl, cmdArr)
    }

    private fun runHostCommandOnce(host: String, headerValue: String, targetUrl: URL?, cmdArr: List<String>) {
        // putIfAbsent returns null when this task claims the host. A non-null value means another
        // batch is running, and this header is dropped.
        val active = runningHostCommands.putIfAbsent(host, headerValue)
        if (active.isNullOrEmpty()) {
            try {
                processCommands(targetUrl, cmdArr)
            } finally {
                // Runs in finally so that the host is freed even when processing throws.
                runningHostCommands.remove(host)
            }
        }
    }
}
