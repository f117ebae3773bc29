/*
 * Observer that applies a loaded VideoFrameConfig. On success it updates the presenter's config,
 * attaches the view to it, and submits a ConfigApplyTask carrying the reload and retry loaders. On
 * error it cancels the view.
 */
package unnamed;

import java.util.Objects;

public class SubscriberCallback implements Observer{

    public final Binding2 presenter;

    public final Runner view;

    public final Loader reload;

    public final Loader retry;

    public SubscriberCallback(Binding2 presenter,Runner view,Loader reload,Loader retry){
        this.presenter=presenter;
        this.view=view;
        this.reload=reload;
        this.retry=retry;
    }

    @Override
    public void onSuccess(Object data){
        // Data that is not a VideoFrameConfig fails this cast, and null fails the check that
        // follows.
        VideoFrameConfig program=(VideoFrameConfig)data;
        Objects.requireNonNull(program);
        presenter.config.update(program);
        presenter.config.attach(view);
        Objects.requireNonNull(presenter);
        // The direct executor runs the task on the thread that triggers it, with no thread switch.
        view.submit(ExecutorUtils.directExecutor(),new ConfigApplyTask(program,reload,retry));
    }

    @Override
    public void onError(Throwable e){
        // An error only cancels the view; neither loader is called here.
        view.cancel();
    }
}
