/*
 * Declares EmotionSource, an interface with no members, which DefaultEmotion implements.
 */
package tv.athena.widget.emotion.core

interface EmotionSource {


}
