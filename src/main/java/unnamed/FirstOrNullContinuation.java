/*
 * Continuation object for the suspending firstOrNull. Its fields keep the flow, collector, last
 * result and label between suspensions, and invokeSuspend re-enters firstOrNull with this
 * instance.
 */
package unnamed;

@DebugMetadata(
		c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
		f = "Reduce.kt",
		l = 183,
		m = "firstOrNull"
)
public final class FirstOrNullContinuation<T> extends ContinuationImpl{

	public Object flow;
	public Object collector;

	public Object result;

	public int label;

	public FirstOrNullContinuation(Continuation<? super FirstOrNullContinuation> continuation){
		super((Continuation)continuation);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result = result;
		// The sign bit marks this continuation as resumed.
		label |= 0x80000000;
		return CollectionUtils.firstOrNull(null, null, this);
	}

}
