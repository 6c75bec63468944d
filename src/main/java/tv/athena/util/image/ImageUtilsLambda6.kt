package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda6 : () -> Unit {

    override fun invoke() {
    }
}
