/*
 * Models a response, on top of BaseResponse, that carries a list of areas. Each area has a code, a
 * name, a selection flag and its own list of TypesBean counts. Being Serializable, the entity and
 * its nested beans can be passed whole between components.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FilterTwoEntity extends BaseResponse implements Serializable {


    private List<DicBean> dic;

    public List<DicBean> getDic() {
        return dic;
    }

    public void setDic(List<DicBean> dic) {
        this.dic = dic;
    }

    /**
     * One area entry. The selection flag sits beside the area's own data, so the same object can
     * carry both what was received and what the user picked.
     */
    public static class DicBean implements Serializable {


        /**
         * Custom added fields entity
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * The code, name and counts below are the area's own data, held as received.
         */
        private int areaCode;
        private String areaName;
        /**
         * Per-area TypesBean entries. This nests the same option type that FilterData uses for its
         * sorts and filters.
         */
        private List<FilterEntity.TypesBean> typeCounts;

        public int getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(int areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<FilterEntity.TypesBean> getTypeCounts() {
            return typeCounts;
        }

        public void setTypeCounts(List<FilterEntity.TypesBean> typeCounts) {
            this.typeCounts = typeCounts;
        }
    }
}
