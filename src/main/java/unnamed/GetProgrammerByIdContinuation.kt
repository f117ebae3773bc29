package unnamed

internal suspend fun getProgrammerById(presenter: SpecialColumnPresenter, programmerId: String) = with(presenter) {
    val programmer = runCatching { userDataDao.value.getProgram(programmerId) }.getOrThrow()
    view.showProgram(programmer)
}
