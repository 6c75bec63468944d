package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda4 : () -> Unit {

    override fun invoke() {
    }
}
