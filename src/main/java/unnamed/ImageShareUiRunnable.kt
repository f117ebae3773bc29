package unnamed

/** Posted to the main thread once a shared image has been copied; nothing is left to undo there. */
class ImageShareUiRunnable private constructor() : Runnable {
    override fun run() {
    }

    companion object {
        @JvmField
        val INSTANCE = ImageShareUiRunnable()
    }
}
