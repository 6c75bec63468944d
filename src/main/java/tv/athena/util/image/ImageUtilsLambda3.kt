package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda3 : () -> Unit {

    override fun invoke() {
    }
}
