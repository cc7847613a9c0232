/*
 * Fetches a user's orders still awaiting payment, latest create_time first, through the inherited
 * ORMLite DAO; a SQLException is printed and null is returned.
 */
package flt.student.database.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import flt.student.database.dao.base.BaseDao;
import flt.student.database.model.OrderModel;
import flt.student.model.enums.OrderStatusEnum;

import java.sql.SQLException;
import java.util.List;

public class OrderDao extends BaseDao<OrderModel, String>{

    public OrderDao(Context context) {
        super(context, OrderModel.class);
    }

    public List<OrderModel> getToPayOrderByUserId(String userId){
        List<OrderModel> data = null;
        QueryBuilder<OrderModel, String> queryBuilder = mDao.queryBuilder();
        queryBuilder.orderBy("create_time", false);// 降序
        try {
            // Both conditions must match; order_status is compared with the enum constant's
            // name(), so rows must store the status as that exact text.
            data = queryBuilder.where()
                    .eq("order_userId", userId)
                    .and()
                    .eq("order_status", OrderStatusEnum.TO_BE_PAID.name())
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }
}
