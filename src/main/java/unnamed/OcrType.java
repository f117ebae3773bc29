package unnamed;

/** Where the boxes of a crop page came from. */
public enum OcrType {
    /** Boxes found by text recognition on a photo or picture. */
    IMAGE_OCR,
    /** A box drawn by hand. */
    MANUAL
}
