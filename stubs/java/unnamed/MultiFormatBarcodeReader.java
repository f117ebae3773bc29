package unnamed;

/**
 * Stands in for the scanner's barcode reader (ZXing MultiFormatReader is not served). A frame's
 * decoded text is handed on as it is; an empty frame reads as nothing.
 */
public class MultiFormatBarcodeReader {
    public String decode(String frameText) {
        return frameText == null || frameText.isEmpty() ? null : frameText;
    }
}
