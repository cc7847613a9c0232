/*
 * Response with a teacher's bookable time: productList has one ResultProductList per day, stamped
 * by timeOfSale, and each day holds a queue of slots whose productStatus tells whether the slot is
 * sold, free or a rest.
 */
package flt.httplib.http.get_teacher_product;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 老师的课程时间（每天一项，每项为从9:00起每半小时一个时段）
 */
public class TeacherProductResult extends BaseHttpResult {

    private List<ResultProductList> productList;

    public List<ResultProductList> getProductList() {
        return productList;
    }

    public static class ResultProductList {
        private long timeOfSale;
        private List<ResultProductItemQueue> productItemQueue;

        public long getTimeOfSale() {
            return timeOfSale;
        }

        public List<ResultProductItemQueue> getProductItemQueue() {
            return productItemQueue;
        }
    }

    public static class ResultProductItemQueue {
        private String id;
        // 0 已售 1 空闲 2 休息
        private int productStatus;

        public String getId() {
            return id;
        }

        public int getProductStatus() {
            // Values other than 0, 1 and 2 are passed through unchecked.
            return productStatus;
        }
    }
}
