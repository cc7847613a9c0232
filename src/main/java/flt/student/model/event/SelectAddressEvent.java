/*
 * Event carrying only the chosen address text, not the city or id of the saved address.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;

/**
 * 选择了常用地址
 */
public class SelectAddressEvent extends BaseEvent {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
