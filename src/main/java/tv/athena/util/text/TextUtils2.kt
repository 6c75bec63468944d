/*
 * Blank check that trims only characters at or below space.
 */
package tv.athena.util.text

object TextUtils2 {
    /**
     * 返回字符串是否为null或空白.
     * [只有unicode字符 && <= 0x20 才会被修剪].
     */
    @JvmStatic
    fun isBlank(text: String?) = (text == null || text.trim { it <= ' ' }.isEmpty())
}
