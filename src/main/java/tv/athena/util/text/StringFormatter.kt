package tv.athena.util.text

/**
 * String.format that never throws: with no args the format comes back as it is, and a format that does not fit
 * its args comes back with the args appended.
 */
object StringFormatter {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String {
        if (args.isEmpty()) {
            return format
        }
        return try {
            // For example, format("%d", "x") fails and gives "%d x".
            String.format(format, *args)
        } catch (e: Exception) {
            format + " " + args.joinToString(", ")
        }
    }
}
