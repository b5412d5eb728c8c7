/*
 * Holds the three lists a filter bar is built from: area categories as DicBean entries, and sort
 * and filter options as TypesBean entries. It is Serializable, so all three lists must hold
 * Serializable elements for the whole object to serialize.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.model;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {

    /**
     * Group list entries form filter entity.
     */
    private List<FilterTwoEntity.DicBean> category;
    /**
     * Sorts and filters share the TypesBean element type, so the same option shape serves both
     * lists.
     */
    private List<FilterEntity.TypesBean> sorts;
    private List<FilterEntity.TypesBean> filters;

    public List<FilterTwoEntity.DicBean> getCategory() {
        return category;
    }

    public void setCategory(List<FilterTwoEntity.DicBean> category) {
        this.category = category;
    }

    public List<FilterEntity.TypesBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity.TypesBean> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity.TypesBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity.TypesBean> filters) {
        this.filters = filters;
    }
}
