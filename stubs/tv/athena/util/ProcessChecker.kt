// Stand-in for the athena ProcessChecker (outside SDK): the main process is the one named like the package.
package tv.athena.util

object ProcessChecker {
    @JvmStatic
    fun isMainProcess(packageName: String, processName: String): Boolean =
        packageName.isNotEmpty() && packageName == processName
}
