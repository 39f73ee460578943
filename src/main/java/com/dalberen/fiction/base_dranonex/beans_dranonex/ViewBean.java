/*
 * Marker interface with no methods that bounds CommonBeanWrapper's element type and makes
 * implementers Serializable.
 */
package com.dalberen.fiction.base_dranonex.beans_dranonex;

import java.io.Serializable;

public interface ViewBean extends Serializable {
}
