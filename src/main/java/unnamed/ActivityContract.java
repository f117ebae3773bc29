/*
 * Turns an input into an Intent, can answer at once through getSynchronousResult, and maps a
 * returned result code and Intent to output.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

// 活动合约

public abstract class ActivityContract<I, O> {

	/**
	 * Wrapping the value lets a null value be a real immediate answer, distinct from
	 * getSynchronousResult returning null.
	 */
	public static final class ContractResult<T> {

		public final T value;

		public ContractResult(T value) {
			this.value = value;
		}
	}

	public abstract Intent createIntent(Context context, I input);


	// 默认返回null
	public ContractResult<O> getSynchronousResult(Context context, I input) {
		return null;
	}

	public abstract O parseResult(int resultCode, Intent intent);

}
