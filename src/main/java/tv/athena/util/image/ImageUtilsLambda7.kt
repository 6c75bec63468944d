package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda7 : () -> Unit {

    override fun invoke() {
    }
}
