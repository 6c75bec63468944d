package tv.athena.core.contract

/**
 * 事件
 */
interface Event
