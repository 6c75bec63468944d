package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda1 : () -> Unit {

    override fun invoke() {
    }
}
