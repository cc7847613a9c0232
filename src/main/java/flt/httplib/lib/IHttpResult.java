/*
 * Reports whether an outcome succeeded and, if not, its error message.
 */
package flt.httplib.lib;

public interface IHttpResult {
    public boolean isOk();

    public String errorMsg();
}
