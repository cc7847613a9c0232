/*
 * Superclass for the ORMLite models, adding a create_time column to every table whose model
 * extends it.
 */
package flt.student.database.model.base;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * 所有表的公共字段：创建时间（各 DAO 按 create_time 排序）
 */
public class BaseEntity {
    public static final String TABLE_CREATE_TIME = "create_time";

    /**
     * Left null unless setCreateTime is called.
     */
    @DatabaseField(columnName = TABLE_CREATE_TIME)
    private Date createTime;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
