package unnamed;

/**
 * Stands in for the scanner's barcode reader, part of the camera stand-in: the stand-in camera's
 * frames carry the scanned text itself, so a frame's text is handed on as it is; an empty frame
 * reads as nothing.
 */
public class MultiFormatBarcodeReader {
    public String decode(String frameText) {
        return frameText == null || frameText.isEmpty() ? null : frameText;
    }
}
