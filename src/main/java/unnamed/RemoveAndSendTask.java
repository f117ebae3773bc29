/*
 * Runnable that, for one request, first removes it from a PlayerController and then sends it a
 * response through the same controller. The three values are fixed at construction.
 */
package unnamed;

public final class RemoveAndSendTask implements Runnable{

    public final PlayerController.Holder owner;

    public final FallbackView request;

    public final Response response;

    @Override
    public final void run(){
        PlayerController.Holder owner=this.owner;
        FallbackView request=this.request;
        Response response=this.response;
        PlayerController players=owner.controller;
        int sdkInt=AndroidVersion.sdkInt;
        // Removal comes before send, so by the time the response is delivered the request is no
        // longer held by the controller.
        players.remove(request);
        owner.controller.send(request,response);
    }

	public RemoveAndSendTask(PlayerController.Holder owner,FallbackView request,Response response){
        this.owner=owner;
        this.request=request;
        this.response=response;
    }
	
}
