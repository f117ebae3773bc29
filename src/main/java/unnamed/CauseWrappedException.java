/*
 * Exception that carries a caller-chosen message together with the throwable that caused it.
 */
package unnamed;

/**
 * 描述：包含异常并指定文本的异常
 */
public class CauseWrappedException extends BaseException {
    public CauseWrappedException(String throwableMsg, Throwable throwable) {
        super(throwableMsg, throwable);
    }
}
