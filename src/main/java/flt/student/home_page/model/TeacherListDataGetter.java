/*
 * Supplies pages of teacher data for a list screen, choosing the source by list type and reporting
 * each page to a listener as either a fresh first page or an appended page. The isTeacherRefresh
 * flag is set from the page number before dispatch and decides which listener method gets the
 * data. The asynchronous network response also reads this flag when it arrives. There are three
 * sources: a locally generated list for the all-teachers type, a network request for the P_CLASS
 * type, and the local collection store for saved teachers.
 */
package flt.student.home_page.model;

import android.content.Context;

import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.CollectionService;
import flt.student.home_page.controller.TeacherListFragment;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.CountryEnum;
import flt.student.model.enums.GenderEnum;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_list.TeacherListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TeacherListDataGetter extends BaseDataGetter<TeacherListDataGetter.OnTeacherListDataListener> {

    private TeacherListRequest mTeacherListRequest;
    /**
     * One flag serves every request type and holds whatever the most recent requestTeacherList
     * call set. The network callback reads it only when the response arrives.
     */
    private boolean isTeacherRefresh = true;

    public TeacherListDataGetter(Context context) {
        super(context);
        initRequest();
    }


    private void initRequest() {
        initTeacherRequest();
    }


    private void initTeacherRequest() {
        mTeacherListRequest = new TeacherListRequest(mContext);
        mTeacherListRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<TeacherBean>>() {
            @Override
            public void onSuccess(List<TeacherBean> o) {
                if (isTeacherRefresh) {
                    listener.successRefreshTeacherList(o);
                } else {
                    listener.successLoadTeacherList(o);
                }
            }

            @Override
            public void onFial(String errMsg, int requestCode) {
                listener.failGetTeacherList(errMsg);
            }
        });
    }

    /***
     * 获取老师列表
     **/
    public void requestTeacherList(int page, int type) {
        // Page 0 means refresh, and any higher page means load more. For example, page 2 sets the
        // flag false, so the results go to successLoadTeacherList. A type that matches no case
        // reports nothing to the listener.
        isTeacherRefresh = page == 0;
        switch (type) {
            case TeacherListFragment.TEACHER_TYPE_ALL:
                requestAllTeacher(page);
                break;
            case TeacherListFragment.TEACHER_TYPE_P_CLASS:
                requestPTeacher(page);
                break;
            case TeacherListFragment.TEACHER_TYPE_COLLECTION:
                requestCollection(page);
                break;
        }

    }

    private void requestCollection(int page) {
        // Reads from the local collection store synchronously, so the listener is called before
        // this method returns.
        List<TeacherBean> list = CollectionService.getService(mContext).getCollectionTeacherByPage(mContext, page);
        if (listener != null) {
            if (isTeacherRefresh) {
                listener.successRefreshTeacherList(list);
            } else {
                listener.successLoadTeacherList(list);
            }
        }

    }

    private void requestPTeacher(int page) {
        // Sends a newly constructed TeacherQueryParams with no fields set here. The page then
        // reaches the listener through the onSuccess callback set up in initTeacherRequest.
        mTeacherListRequest.requestPageHttp(page, new TeacherQueryParams());
    }


    private void requestAllTeacher(int page) {
        isTeacherRefresh = page == 0;
        if (isTeacherRefresh) {
            if (listener != null)
                listener.successRefreshTeacherList(fakeTeacher(page));
        } else {
            // Pages 1 to 4 each get ten generated teachers, and page 5 or higher gets an empty
            // list. Together with page 0, this gives 50 teachers across pages 0 to 4.
            if (page > 4)
                listener.successLoadTeacherList(new ArrayList<TeacherBean>());
            else
                listener.successLoadTeacherList(fakeTeacher(page));

        }

    }

    /**
     * Builds exactly ten TeacherBeans. Only the id and the name vary: both come from a fresh
     * random int, with the name being "id:" followed by that id. Every other field gets the same
     * fixed value.
     */
    private List<TeacherBean> fakeTeacher(int page) {
        TeacherBean teacherBean;
        List<TeacherBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            teacherBean = new TeacherBean();
            Random rd = new Random();
            String id = "" + rd.nextInt();
            teacherBean.setTeacherId(id);
            teacherBean.setTeacherName("id:" + id);

            teacherBean.setTeacherAvater("https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png");
            teacherBean.setTeacherContactPhone("12345678911");
            teacherBean.setAddress("上海市");
            teacherBean.setClassNum(100.0);
            teacherBean.setFavorNum(120);
            teacherBean.setIsFavored(false);
            teacherBean.setDescription("莫大大打算dasd阿斯顿撒打算达拉斯打卡时打开速度阿斯利康大师老大；李代沫撒开的Klas 的阿斯顿阿四打马赛克打算离开锻炼；阿四的卡；了的卡上了的卡上");
            teacherBean.setGender(GenderEnum.FEMALE.name());
            teacherBean.setCountry(CountryEnum.ENGLAND.name());
            list.add(teacherBean);
        }
        return list;
    }


    public interface OnTeacherListDataListener {
        public void successRefreshTeacherList(List<TeacherBean> list);

        public void successLoadTeacherList(List<TeacherBean> list);

        public void failGetTeacherList(String errMsg);

    }
}
