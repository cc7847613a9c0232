/*
 * Carries one city as an id plus its Chinese and English names, and is serializable so it can be
 * passed or stored with Java serialization; nothing here checks the values or links them to each
 * other.
 */
package flt.student.model.common;

import java.io.Serializable;

public class CityBean implements Serializable {

    /**
     * Kept as a plain String, with no format or uniqueness check.
     */
    private String id;
    /**
     * 城市中文
     */
    private String cityChinese;
    /**
     * 城市英文
     */
    private String cityEnglish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityChinese() {
        return cityChinese;
    }

    public void setCityChinese(String cityChinese) {
        this.cityChinese = cityChinese;
    }

    public String getCityEnglish() {
        return cityEnglish;
    }

    public void setCityEnglish(String cityEnglish) {
        this.cityEnglish = cityEnglish;
    }
}
