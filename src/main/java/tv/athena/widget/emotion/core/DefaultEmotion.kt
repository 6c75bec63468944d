/*
 * Declares a concrete EmotionSource that adds no members of its own.
 */
package tv.athena.widget.emotion.core

class DefaultEmotion : EmotionSource {

}
