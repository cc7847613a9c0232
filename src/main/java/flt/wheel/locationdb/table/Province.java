/*
 * ORMLite mapping of the Province table, keyed by ProvinceID, with read access to the key and the
 * name.
 */
package flt.wheel.locationdb.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 省表.
 */
@DatabaseTable(tableName = "Province")
public class Province {

    @DatabaseField(id = true, columnName = "ProvinceID")
    private String provinceId;

    @DatabaseField(columnName = "ProvinceName")
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
