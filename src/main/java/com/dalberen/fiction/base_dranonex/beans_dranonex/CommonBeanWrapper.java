/*
 * Serializable holder of a list whose elements must implement ViewBean; the list is null until
 * assigned.
 */
package com.dalberen.fiction.base_dranonex.beans_dranonex;

import java.io.Serializable;
import java.util.List;

public class CommonBeanWrapper<T extends ViewBean> implements Serializable {
    public List<T> items;
}
