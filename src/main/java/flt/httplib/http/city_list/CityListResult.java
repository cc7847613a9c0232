/*
 * Response holding the city list, each entry giving an id and the city name in Chinese and in
 * English, exposed only through getters with no setters.
 */
package flt.httplib.http.city_list;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 城市列表
 */
public class CityListResult extends BaseHttpResult {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String cityChinese;
        private String cityEnglish;

        public String getId() {
            return id;
        }

        public String getCityChinese() {
            return cityChinese;
        }

        public String getCityEnglish() {
            return cityEnglish;
        }
    }
}
