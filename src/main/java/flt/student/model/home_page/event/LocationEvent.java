/*
 * Event object carrying a single CityBean, set by the constructor and replaceable later through
 * the setter.
 */
package flt.student.model.home_page.event;

import flt.student.model.common.CityBean;

public class LocationEvent {
    private CityBean city;

    public LocationEvent(CityBean city) {
        this.city = city;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }
}
