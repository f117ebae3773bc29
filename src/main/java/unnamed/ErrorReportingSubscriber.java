/*
 * A job that hands every error to CollectionUtils.handleException with its context and then
 * reports the error as handled.
 */
package unnamed;

public class ErrorReportingSubscriber extends AbstractJob<Unit> {
    @Override
    public boolean onError(Throwable e) {
        CollectionUtils.handleException(context, e);
        return true;
    }

    public ErrorReportingSubscriber(Context2 parentContext, boolean active) {
        super(parentContext, true, active);
    }
}
