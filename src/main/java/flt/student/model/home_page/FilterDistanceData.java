/*
 * Holds one distance filter choice as two strings, filterParams and selectString, both set by the
 * constructor and replaceable through setters; neither is checked for null.
 */
package flt.student.model.home_page;

/**
 * 表示 距离筛选条件
 */
public class FilterDistanceData {
    private String filterParams;
    private String selectString;

    public FilterDistanceData(String filterParams,String selectString){
        this.filterParams = filterParams;
        this.selectString = selectString;
    }

    public String getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(String filterParams) {
        this.filterParams = filterParams;
    }

    public String getSelectString() {
        return selectString;
    }

    public void setSelectString(String selectString) {
        this.selectString = selectString;
    }
}
