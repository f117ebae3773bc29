package unnamed

/**
 * What shareMessage sends: text (title and content) and optionally an image file; chooserTitle
 * heads the system share sheet.
 */
class ShareMessage(
    var imagePath: String? = null,
    var title: String? = null,
    var content: String? = null,
    var chooserTitle: String? = null
)
