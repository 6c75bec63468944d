package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda5 : () -> Unit {

    override fun invoke() {
    }
}
