// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat), which no registry serves: where a float window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Over every app, as a TYPE_APPLICATION_OVERLAY window (needs SYSTEM_ALERT_WINDOW); without the permission it shows over the calling activity only. */
    ALL_TIME
}
