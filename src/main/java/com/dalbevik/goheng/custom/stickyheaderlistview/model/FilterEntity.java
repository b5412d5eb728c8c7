/*
 * Response model carrying a list of TypesBean filter options. Each option has a name, a count
 * string and an integer type id. TypesBean is Serializable, so an option can be put into an Intent
 * or Bundle.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 场馆类型筛选列表
 */
public class FilterEntity extends BaseResponse {

    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    /**
     * 一个筛选项：名称、排序码（count）与类型 id
     */
    public static class TypesBean implements Serializable {

        private String typeName;
        /**
         * Kept as a string, not a number.
         */
        private String count;
        private int typeId;

        public TypesBean(String typeName, String count, int typeId) {
            this.typeName = typeName;
            this.count = count;
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCount() {
            return count;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
