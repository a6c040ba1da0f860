package app.theme

/** The uptime span of building a context's component; endUptime stays negative until stamped. */
class UptimeHolder(val startUptime: Long) {
    var endUptime: Long = -1L
}
