/*
 * Maps one collected item to a row of tb_collection for ORMLite, storing the item as JSON text
 * together with the owning account and a teacher id.
 */
package flt.student.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import flt.student.database.model.base.BaseEntity;

@DatabaseTable(tableName = MyCollectionModel.TABLE_COLLECTION)
public class MyCollectionModel extends BaseEntity{
    /**
     * Both MyCollectionDao queries filter on TABLE_COLLECTION_ACCOUNT, so renaming that column
     * here also changes them.
     */
    public static final String TABLE_COLLECTION = "tb_collection";
    public static final String TABLE_COLLECTION_ID = "collection_id";
    public static final String TABLE_COLLECTION_ACCOUNT = "collection_account";
    public static final String TABLE_COLLECTION_JSON = "collection_json";
    /**
     * teacher_id does not follow the collection_ prefix of the other columns but lives in the same
     * table.
     */
    public static final String TABLE_TEACHER_ID = "teacher_id";

    /**
     * The string id is the primary key of tb_collection, unique per row.
     */
    @DatabaseField(columnName = TABLE_COLLECTION_ID, id = true)
    private String id;

    @DatabaseField(columnName = TABLE_COLLECTION_ACCOUNT)
    private String userAccount;

    @DatabaseField(columnName = TABLE_COLLECTION_JSON)
    private String collectionJson;

    /**
     * Kept as its own column, apart from the rest of the item that sits in collectionJson.
     */
    @DatabaseField(columnName = TABLE_TEACHER_ID)
    private String teacherId;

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

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getCollectionJson() {
        return collectionJson;
    }

    public void setCollectionJson(String collectionJson) {
        this.collectionJson = collectionJson;
    }
}
