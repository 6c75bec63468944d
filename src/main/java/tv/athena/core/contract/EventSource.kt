/*
 * The event source contract, which holds only a nested Default object with no members.
 */
package tv.athena.core.contract

/**
 * 事件源
 */
interface EventSource {
    object Default
}
