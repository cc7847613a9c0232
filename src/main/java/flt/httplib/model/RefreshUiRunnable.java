/*
 * Runnable that receives its binding through setBinding before it is posted, as
 * AbsBaseHttpComplete does.
 */
package flt.httplib.model;

public interface RefreshUiRunnable<T extends IModelBinding<?, ?>> extends Runnable{

    void setBinding(T binding);

}
