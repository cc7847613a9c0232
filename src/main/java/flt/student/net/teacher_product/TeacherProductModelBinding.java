/*
 * Turns a successful product result into a per-day timetable. Each day record becomes one
 * ClassTimeModel, with year, month and day taken from its sale timestamp. Each item of that day
 * becomes a half-hour TimeStatus starting at 9:00. getClassStatus maps each item's status code to
 * SOLD_OUT, FREE or REST.
 */
package flt.student.net.teacher_product;

import android.content.Context;

import flt.httplib.http.get_teacher_product.TeacherProductResult;
import flt.httplib.http.get_teacher_product.TeacherProductResult.ResultProductItemQueue;
import flt.httplib.http.get_teacher_product.TeacherProductResult.ResultProductList;
import flt.httplib.model.IModelBinding;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.ClassTimeModel.TimeStatus;
import flt.student.model.order.ClassTimeModel.TimeStatusEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherProductModelBinding implements IModelBinding<List<ClassTimeModel>, TeacherProductResult>{

	private TeacherProductResult mResult;
	private Context mContext;
	
	public TeacherProductModelBinding(TeacherProductResult result,Context context){
		mResult = result;
		mContext = context;
	}
	
	public List<ClassTimeModel> getDisplayData() {
		List<ResultProductList> productList = mResult.getProductList();
		// A missing product list returns null, unlike an empty one, which returns an empty list;
		// callers must handle null.
		if(productList == null){
			return null;
		}
		// One Calendar is reused for all days; its time is set before each day's fields are read.
		Calendar instance = CalenderUtil.getInstance();
		List<ClassTimeModel> modeList = new ArrayList<ClassTimeModel>();
		for(ResultProductList dayProduct : productList){
			ClassTimeModel model = new ClassTimeModel();
			//Date
			long timeOLS = dayProduct.getTimeOfSale();
			instance.setTimeInMillis(timeOLS);
			model.setYear(CalenderUtil.getYear(instance));
			model.setMonth(CalenderUtil.getMonth(instance));
			model.setDay(CalenderUtil.getDay(instance));
			//Time Item
			List<ResultProductItemQueue> productItemQueue = dayProduct.getProductItemQueue();
			List<TimeStatus> timeStatusList = new ArrayList<TimeStatus>();
			// Slot times depend only on item position. Item i starts at 9 + i/2 hours, on the hour
			// when i is even and at half past when i is odd. For example, i=0 gives 9:00, i=1
			// gives 9:30, i=4 gives 11:00 and i=5 gives 11:30.
			int startHour = 9,halfHour = 30;
			for(int i=0;i<productItemQueue.size();i++){
				ResultProductItemQueue item = productItemQueue.get(i);
				TimeStatus time = new TimeStatus();
				time.setId(item.getId());
				if(i%2 == 0){
					time.setHourClock(startHour);
					time.setMinuteClock(00);
				}else{
					time.setHourClock(startHour);
					time.setMinuteClock(halfHour);
					// The hour advances only after the half-past slot, so each hour covers two
					// items.
					startHour++;
				}
				TimeStatusEnum classStatus = getClassStatus(item.getProductStatus());
				time.setClassStatus(classStatus);
				timeStatusList.add(time);
			}
			model.setTimeStatus(timeStatusList);
			modeList.add(model);
		}
		return modeList;
	}
	
	private TimeStatusEnum getClassStatus(int productStatus){
		TimeStatusEnum tse = null;
		switch (productStatus) {
		case 0:
			tse = TimeStatusEnum.SOLD_OUT;
			break;
		case 1:
			tse = TimeStatusEnum.FREE;
			break;
		case 2:
			tse = TimeStatusEnum.REST;
			break;
		// Any code other than 0, 1 or 2 is shown as FREE.
		default:
			tse = TimeStatusEnum.FREE;
			break;
		}
		return tse;
	}

}
