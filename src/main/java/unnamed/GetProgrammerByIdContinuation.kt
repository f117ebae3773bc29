package unnamed

private suspend fun SpecialColumnPresenter.getProgrammerById(programmerId: String) {
    val programmer = runCatching { userDataDao.value.getProgram(programmerId) }.getOrThrow()
    view.showProgram(programmer)
}
