package unnamed

/**
 * 文档备份通用
 */
class DocumentBackupService(
  val appContext: AppComponent
) {

  /**
   * 执行备份操作
   */
  suspend fun backup() {
    val exporter = appContext.documentExporter
    exporter.showMessage("正在备份，请稍后...")

    val user = appContext.settingRepository().getUserSetting()
    // Each listed document is reloaded by id, so the full document is serialized instead of the
    // item returned by the name query.
    val docs = appContext.documentRepository.getDocumentsByName(user.userId).map { simple ->
      appContext.documentRepository.loadDocument(simple.id)
    }
    val word = appContext.wordService.value.let { wordService ->
      wordService.repository.wordDao.getAllWordClicks()
    }

    val docJson = exporter.toJson(docs)
    val wordJson = exporter.toJson(word)
    val docFile = exporter.writeFile("doc.txt", docJson)
    val wordFile = exporter.writeFile("word.txt", wordJson)
    exporter.zipFiles(listOf(docFile, wordFile), "c2FkZg==")
    // The text files are deleted only after zipping; if an earlier step throws, they stay on disk.
    exporter.deleteFile("doc.txt")
    exporter.deleteFile("word.txt")
    exporter.clearTemp()
  }
}
