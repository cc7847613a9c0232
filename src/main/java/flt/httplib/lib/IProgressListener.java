/*
 * Progress callback whose boolean HttpCommand.invokeProgress returns; without a listener,
 * invokeProgress yields true.
 */
package flt.httplib.lib;

/**
 * Progress listener
 *
 */
public interface IProgressListener {
    public boolean progress(HttpCommand command, int current, int total, Object respObj);
}
