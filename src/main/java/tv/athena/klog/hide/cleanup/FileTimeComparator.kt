/*
 * Orders files by last-modified time, oldest first, so a sorted array ends with the newest file.
 * If either file is null, the two compare as equal.
 */
package tv.athena.klog.hide.cleanup

import java.io.File

/**
 * 使用文件的修改时间来排序.
 */
class FileTimeComparator : Comparator<File?> {
    /**
     * 按修改时间升序比较[比如文件A,修改时间是10:00分，文件B的修改时间是10:01分，
     * 则认为A<B]
     */
    override fun compare(first: File?, second: File?): Int {
        if (first == null || second == null) {
            return 0
        }
        val before = first.lastModified()
        val after = second.lastModified()
        return if (before < after) {
            -1
        } else if (before == after) {
            0
        } else 1
    }
}
