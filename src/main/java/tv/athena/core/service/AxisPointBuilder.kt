package tv.athena.core.service

/**
 * Builds the implementation of one service interface. AxisCenter finds it by the interface's name plus
 * "$$AxisBinder".
 */
interface AxisPointBuilder<T> {
    /**
     * c is the interface class asked for. The builders shown ignore it and return a new instance.
     */
    fun buildAxisPoint(c: Class<T>): T
}
