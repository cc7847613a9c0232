/*
 * Declares no fields or methods, so instances carry no data.
 */
package flt.httplib.model;

public class DefaultData {
	
}
