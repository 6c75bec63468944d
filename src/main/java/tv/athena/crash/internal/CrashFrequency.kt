package tv.athena.crash.internal

/**
 * Crash times of the last minute, kept in CrashTimeStore. check() is true while fewer than three crashes fell in
 * that minute, i.e. the app may go on starting normally.
 */
internal object CrashFrequency {
    private const val WINDOW_MILLIS = 60_000L
    private const val MAX_CRASHES = 3

    fun record() {
        val now = System.currentTimeMillis()
        // Times older than a minute are dropped on every record, so the store holds only the last
        // minute's crashes plus this one.
        val times = CrashTimeStore.getCrashTimes().filter { now - it < WINDOW_MILLIS }.toMutableList()
        times.add(now)
        CrashTimeStore.saveCrashTimes(times)
    }

    fun check(): Boolean {
        val now = System.currentTimeMillis()
        // Example: crashes at 0 s, 20 s and 50 s make check() false at 55 s. At 61 s it is true
        // again, because only two crashes remain.
        return CrashTimeStore.getCrashTimes().count { now - it < WINDOW_MILLIS } < MAX_CRASHES
    }
}
