package unnamed

/**
 * What shareMessage sends: text (title and content), an image file, or with neither a file
 * (filePath, e.g. a backup zip) under fileSubject; chooserTitle heads the system share sheet.
 */
class ShareMessage(
    var imagePath: String? = null,
    var title: String? = null,
    var content: String = "",
    var chooserTitle: String? = null,
    var filePath: String = "",
    var fileSubject: String? = null
)
