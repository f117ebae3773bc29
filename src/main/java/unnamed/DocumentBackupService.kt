package unnamed

import cn.dortaza.mpp.model.Document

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

    try {
      val docJson = exporter.toJson(docs)
      val wordJson = exporter.toJson(word)
      val docFile = exporter.writeFile("doc.txt", docJson)
      val wordFile = exporter.writeFile("word.txt", wordJson)
      exporter.zipFiles(listOf(docFile, wordFile), "c2FkZg==")
    } finally {
      // The text files are marked for deletion at exit, also when an earlier step throws.
      exporter.deleteFile("doc.txt")
      exporter.deleteFile("word.txt")
      exporter.clearTemp()
    }
  }
}

// The platform bridge's members under the names the backup steps use.
private fun OsUtils.showMessage(text: String) = showLoading(text)

private fun OsUtils.toJson(any: Any?): String = toJson2(any)

/** Writes text to the named file in the cache folder; returns its path. */
private fun OsUtils.writeFile(name: String, text: String): String = writeTextFile(name, text)

/** The files go into the encrypted backup zip in the export folder. */
private fun OsUtils.zipFiles(files: List<String>, password: String) = exportBackupZip(files, password)

private fun OsUtils.deleteFile(name: String) = deleteFileOnExit(name)

/** Ends the backup: the loading popup shown at the start goes away. */
private fun OsUtils.clearTemp() = dismissLoading()

private suspend fun UserDataDao.loadDocument(id: String): Document = getDocument(id)

/** The word clicks are kept by the same data layer as the documents. */
private val AppComponent.wordService: Lazy<AppComponent> get() = lazyOf(this)

private val UserDataDao.wordDao: UserDataDao get() = this
