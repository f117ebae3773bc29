/*
 * Stands in wherever a DisposableHandle or ChildHandle is required but nothing needs releasing.
 * The single shared INSTANCE ignores dispose and declines child cancellations.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle,ChildHandle{

    public static final NonDisposableHandle INSTANCE=new NonDisposableHandle();

    @Override
    public void dispose(){

    }

    @Override
    public boolean childCancelled(Throwable t){
        // Returning false reports that the child's cancellation is not handled here.
        return false;
    }

 	@Override
	public String toString(){
        return "NonDisposableHandle";
    }
}
