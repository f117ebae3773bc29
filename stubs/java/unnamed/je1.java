// Stand-in for the OCR SDK's error type (OCRError), which is not served.
package unnamed;

public class je1 extends RuntimeException {
    public final int errorCode;

    public je1(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
