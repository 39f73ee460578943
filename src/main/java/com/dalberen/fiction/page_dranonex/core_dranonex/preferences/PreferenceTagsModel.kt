/*
 * Holds one preference tag for display; isSelected is mutable, and data-class equality compares
 * all six properties.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.preferences

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean

data class PreferenceTagsModel(
    /**
     * 二级分类
     */
    val tagName: String,
    var isSelected: Boolean,
    val id: Int,
    val tagType: Int,
    val state: Int,
    val bookType: Int,
) : ViewBean
