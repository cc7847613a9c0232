/*
 * SrcType appears in no method here; DefaultFailModelBinding sets it to the result type it wraps.
 */
package flt.httplib.model;

public interface IModelBinding<ResultType, SrcType> {

	public ResultType getDisplayData();

}
