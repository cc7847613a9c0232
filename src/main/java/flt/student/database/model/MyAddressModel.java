/*
 * Maps one saved address to a row of the tb_address table for ORMLite, keeping the address itself
 * as a JSON string alongside its owner account and default flag.
 */
package flt.student.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import flt.student.database.model.base.BaseEntity;

@DatabaseTable(tableName = MyAddressModel.TABLE_ADDRESS)
public class MyAddressModel extends BaseEntity {
    /**
     * These constants are the table and column names; MyAddressDao filters on
     * TABLE_ADDRESS_ACCOUNT, so a change here changes that query too.
     */
    public static final String TABLE_ADDRESS = "tb_address";
    public static final String TABLE_ADDRESS_ID = "address_id";
    public static final String TABLE_ADDRESS_DEFAULT = "address_default";
    public static final String TABLE_ADDRESS_ACCOUNT = "address_account";
    public static final String TABLE_ADDRESS_JSON = "address_json";

    /**
     * id = true makes this string the primary key, so no two rows share an address_id.
     */
    @DatabaseField(columnName = TABLE_ADDRESS_ID, id = true)
    private String id;

    @DatabaseField(columnName = TABLE_ADDRESS_ACCOUNT)
    private String userAccount;

    /**
     * The address is kept as one text column, so the table has no separate per-field address
     * columns.
     */
    @DatabaseField(columnName = TABLE_ADDRESS_JSON)
    private String addressJson;

    @DatabaseField(columnName = TABLE_ADDRESS_DEFAULT)
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAddressJson() {
        return addressJson;
    }

    public void setAddressJson(String addressJson) {
        this.addressJson = addressJson;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
