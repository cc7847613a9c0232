/*
 * ORMLite mapping of rows of the City table; the CityID column is the primary key and ProvinceID
 * links each city to a Province row.
 */
package flt.wheel.locationdb.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 城市表，ProvinceID 指向所属省.
 */
@DatabaseTable(tableName = "City")
public class City {

    @DatabaseField(id = true, columnName = "CityID")
    private String cityId;

    @DatabaseField(columnName = "CityName")
    private String cityName;

    @DatabaseField(columnName = "ZipCode")
    private String zipCode;

    /**
     * Holds the ProvinceID value; this class has no getter for it.
     */
    @DatabaseField(columnName = "ProvinceID")
    private String provinceId;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getZipCode() {
        return zipCode;
    }
}
