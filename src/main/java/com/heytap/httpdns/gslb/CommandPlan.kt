/*
 * Filters a batch of commands for one host down to the ones that should actually run. Each command
 * is first checked against the host or global version the plan started with, and a newer command
 * advances that version. The command is then dropped, appended, or made to replace earlier entries
 * of its kind, with a local-DNS switch deciding which host commands survive. Callers pass commands
 * to applyCommand in ascending version order, then read the global and host lists.
 */
package com.heytap.httpdns.gslb

class CommandPlan(
    private var hostVersion: Long,
    private var globalVersion: Long,
    private val host: String,
    lastOpenHttpDns: Boolean
) {
    /**
     * Starts from the stored force-local-DNS state and is toggled by commands 2 and 6 while the
     * batch is applied.
     */
    private var httpDnsOpen = lastOpenHttpDns

    private val hostCommands: MutableList<CommandInfo> = mutableListOf()
    /**
     * Returns a new list, so callers cannot change the plan's contents.
     */
    fun getHostCommands(): List<CommandInfo> = hostCommands.toList()

    private val globalCommands: MutableList<CommandInfo> = mutableListOf()

    fun applyCommand(commandInfo: CommandInfo) {
        val cmd = commandInfo.cmd
        val version = commandInfo.version
        val content = commandInfo.content
        val isGlobal = CommandType.isGlobal(cmd)
        if (isGlobal) {
            // 如果version无变化，说明已经执行过此指令了
            if (version <= this.globalVersion) {
                return
            }
            this.globalVersion = version
        } else {
            // 如果version无变化，说明已经执行过此指令了
            if (version <= this.hostVersion) {
                return
            }
            // The version advances before the when below, so a command that is later dropped (such
            // as 1 while HTTP DNS is off) still uses up its version in this plan.
            this.hostVersion = version
        }
        when (cmd) {
            // CMD_FORCE_LOCAL_DNS_2
            2 -> {
                httpDnsOpen = false
                // Forcing local DNS discards every host command collected so far, so only commands
                // with later versions can follow it.
                hostCommands.clear()
                hostCommands.add(CommandInfo(cmd, version, content))
            }
            // CMD_RESUME_HTTP_DNS_6
            6 -> {
                httpDnsOpen = true
                hostCommands.add(CommandInfo(cmd, version, content))
            }
            // CMD_RESET_DN_UNIT_SET_1
            1 -> {
                if (!httpDnsOpen) return
                hostCommands.add(CommandInfo(cmd, version, content))
            }
            // CMD_DIRECT_DN_UNIT_SET_4
            4 -> {
                if (!httpDnsOpen) return
                // Inputs arrive in ascending order, so this removes all earlier entries of the
                // same command and keeps only the newest one.
                hostCommands.removeAll { it.cmd == cmd && it.version <= version }
                hostCommands.add(CommandInfo(cmd, version, content))
            }
            // CMD_RESET_IP_LIST_3
            3 -> {
                if (!httpDnsOpen) return
                hostCommands.removeAll { it.cmd == cmd && it.version <= version }
                hostCommands.add(CommandInfo(cmd, version, content))
            }
            // CMD_RESET_DN_LIST_5
            5 -> {
                globalCommands.removeAll { it.cmd == cmd && it.version <= version }
                globalCommands.add(CommandInfo(cmd, version, content))
            }
            else -> {}
        }
    }

    fun getGlobalCommands(): List<CommandInfo> = globalCommands.toList()
}
