/*
 * Supplies the library-specific handler object, of type HandlerType, that a request reports into.
 */
package flt.httplib.lib;

public interface IResponseHandler<HandlerType> {
	public HandlerType getResponseHandler();
}
