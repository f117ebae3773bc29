/*
 * Reports a coroutine failure first to a list of handlers, loaded once when the class initializes,
 * and then to the current thread's uncaught exception handler. A handler that throws does not stop
 * the remaining handlers, and its failure goes straight to the thread handler. Before the final
 * report, the context is attached to the exception as a suppressed ContextException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CoroutineExceptionHandlers {

    public static final List<ExceptionHandler> handlers = StdlibUtils.toList(StdlibUtils.asSequence(ExceptionHandlerLoader.load()));

    // Passes the exception to every registered handler, then to the current thread's uncaught exception handler.
    public static final void handleCoroutineException(Context2 context, Throwable exception) {
        Iterator iterator = ((Iterable)handlers).iterator();

        while(iterator.hasNext()) {
            ExceptionHandler handler = (ExceptionHandler)iterator.next();

            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerError) {
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler exceptionHandler = thread.getUncaughtExceptionHandler();
                Throwable t;
                // If a handler rethrows the original exception, it is reported unchanged; any
                // other failure is wrapped, with the original added as suppressed.
                if (exception == handlerError) {
                    t = exception;
                } else {
                    t = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    StdlibUtils.addSuppressed(t, exception);
                }
                exceptionHandler.uncaughtException(thread, t);
            }
        }

        Thread thread = Thread.currentThread();

        try {
            StdlibUtils.addSuppressed(exception, new ContextException(context));
        } catch (Throwable suppressError) {
            // A failure to attach the context is swallowed, so the final report to the thread
            // handler still happens.
            StdlibUtils.createFailure(suppressError);
        }

        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
