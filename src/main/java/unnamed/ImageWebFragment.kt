package unnamed

/** A web page that receives images picked out of another page (extractImage). */
interface ImageWebFragment {
    var imageUrl: String?

    /** images: a JSON array of image URLs, for example ["u"]. */
    fun outImg(images: String)
}
