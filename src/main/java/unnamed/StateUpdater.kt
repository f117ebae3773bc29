package unnamed

/** Something that refreshes its state with two switches (see updateWithDefaults). */
interface StateUpdater {
    fun update(firstFlag: Boolean, secondFlag: Boolean)
}
