package tv.athena.util.image

/**
 * No-op function object.
 */
internal object ImageUtilsLambda2 : () -> Unit {

    override fun invoke() {
    }
}
