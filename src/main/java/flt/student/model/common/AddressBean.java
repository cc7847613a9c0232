/*
 * Plain data for one saved address: an id, the city, the address text and whether it is the
 * default.
 */
package flt.student.model.common;

/**
 * 常用地址，以 JSON 存在本地数据库（AddressService）
 */
public class AddressBean {
    private String addressId;
    private String city;
    private String address;
    /**
     * A primitive boolean, so an address is not the default unless setIsDefaultAddress(true) is
     * called.
     */
    private boolean isDefaultAddress;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }
}
