/*
 * isRetryable is true only when the state's code equals MOVED_PERMANENTLY, FOUND,
 * TEMPORARY_REDIRECT, PERMANENT_REDIRECT or SEE_OTHER; retryableErrors is a fixed set of GET and
 * HEAD.
 */
package unnamed;

import java.util.Set;

public final class ErrorCodes {

	public static final Set<ErrorType> retryableErrors = ContainsHelper.setOf(new ErrorType[] { ErrorType.GET, ErrorType.HEAD });

	public static final boolean isRetryable(ErrorState errorState) {
		int errorCode = errorState.code;
		return ((errorCode == ErrorState.MOVED_PERMANENTLY.code || errorCode == ErrorState.FOUND.code) || errorCode == ErrorState.TEMPORARY_REDIRECT.code) || errorCode == ErrorState.PERMANENT_REDIRECT.code || errorCode == ErrorState.SEE_OTHER.code;
	}

}
