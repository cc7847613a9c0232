/*
 * Keeps only the binding from the latest setBinding call, so a subclass's run can read it through
 * getBinding.
 */
package flt.httplib.model;

public abstract class AbsBaseRefreshUiRunnable<T extends IModelBinding<?, ?>> implements RefreshUiRunnable<T> {
	private T mModelBinding = null;
	
	@Override
	public void setBinding(T modelBinding) {
		mModelBinding = modelBinding;
	}
	
	public T getBinding(){
		return mModelBinding;
	}
	
	
}
