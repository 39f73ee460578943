/*
 * Generic holder of an ArrayList of items of any type; unlike CommonBeanWrapper it is not
 * Serializable.
 */
package com.dalberen.fiction.base_dranonex.beans_dranonex;

import java.util.ArrayList;

public class ListModel<T> {
    public ArrayList<T> items;
}
