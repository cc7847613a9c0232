package flt.httplib.lib;

import android.content.Context;

/**
 * Http command
 */
public interface IHttpCommand {
    /**
     * Starts the request; use waitForComplete to block until it finishes.
     */
    public abstract void execute();

    /**
     * Waits until the command has completed
     *
     * @throws InterruptedException
     */
    public boolean waitForComplete() throws InterruptedException;

    public void cancel(Context context, boolean mayInterruptIfRunning);
}
