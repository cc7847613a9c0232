/*
 * ORMLite mapping of the District table, keyed by DistrictID, with CityID linking each district to
 * its city; only the name can be read.
 */
package flt.wheel.locationdb.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 城区表，CityID 指向所属城市.
 */
@DatabaseTable(tableName = "District")
public class District {

    @DatabaseField(id = true, columnName = "DistrictID")
    private String districtId;

    @DatabaseField(columnName = "DistrictName")
    private String districtName;

    @DatabaseField(columnName = "CityID")
    private String cityId;

    public String getDistrictName() {
        return districtName;
    }
}
