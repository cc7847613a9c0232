/*
 * Empty marker type that declares no members beyond Java serializability.
 */
package flt.student.model.base;

import java.io.Serializable;

public class BaseEvent implements Serializable {
}
