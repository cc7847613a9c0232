/*
 * Receives the finished command together with its success, failure or cancel result.
 */
package flt.httplib.lib;

/**
 * Completion listener
 *
 */
public interface ICompleteListener {
    public void complete(HttpCommand command, HttpCommand.HttpResult resp);
}
