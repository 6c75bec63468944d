package tv.athena.core.contract

/**
 *  无约束的空标志接口
 */
interface Marker
