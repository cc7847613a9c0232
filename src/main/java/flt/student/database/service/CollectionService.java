/*
 * Keeps the logged-in user's favourite teachers in a database table and in an in-memory list, and
 * turns stored JSON back into TeacherBean objects. The single instance registers with the default
 * EventBus when built, loads the list then, reloads it on a login event and sets it to null on
 * logout. Adding and deleting write through the DAO, refresh or edit the list, and post a
 * CollectionChangedEvent when at least one row changed. Paging, isCollected and
 * getAllCollectionTeacher read only the list, so they see the database as of the last reload.
 */
package flt.student.database.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import flt.student.base.BaseApplication;
import flt.student.config.AppConfig;
import flt.student.database.dao.impl.MyCollectionDao;
import flt.student.database.model.MyCollectionModel;
import flt.student.database.util.UserIdDbUtil;
import flt.student.model.common.TeacherBean;
import flt.student.model.event.CollectionChangedEvent;
import flt.student.model.login.event.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：收藏相关的服务
 */

public class CollectionService {

    private static CollectionService service;
    private MyCollectionDao mDao;
    private Gson gson;
    /**
     * Null after logout; a reload attempted while logged out leaves it unchanged.
     */
    private List<MyCollectionModel> mCollectionList = new ArrayList<MyCollectionModel>();

    public static CollectionService getService(Context context){
        if(service == null){
            service = new CollectionService(context);
        }
        return service;
    }

    private CollectionService(Context context) {
        mDao = new MyCollectionDao(context);
        gson = new Gson();
        // Runs once, since the constructor runs only on the first getService call, and lets
        // onBusEvent follow login and logout.
        EventBus.getDefault().register(this);
        getCollectionModelList(context);
    }

    private void getCollectionModelList(Context context) {
        checkCollectionList(context);
    }

    private void checkCollectionList(Context context) {
        // When logged out the cached list is kept as it is rather than cleared.
        if(!AppConfig.getInstance(context).isLogin()){
            return;
        }
        String account = UserIdDbUtil.getAccount(context);
        mCollectionList = mDao.getUserCollection(account);
    }

    /**
     * 根据老师信息获取收藏model
     * @param teacher
     * @return
     */
    private MyCollectionModel getTeacherModel(TeacherBean teacher, Context context) {
        // Reloads the cache before searching, so the model returned is an element of the current
        // list and delCollection can remove it from that list.
        getCollectionModelList(context);
        if(mCollectionList == null){
            return null;
        }
        for(MyCollectionModel model : mCollectionList){
            if(model.getTeacherId().equals(teacher.getTeacherId())){
                return model;
            }
        }
        return null;
    }

    /**
     * 添加一条收藏
     * @param teacher
     * @return
     */
    public int addCollection(TeacherBean teacher, Context context){

        MyCollectionModel model = new MyCollectionModel();
        String account = UserIdDbUtil.getAccount(context);
        model.setUserAccount(account);
        // The teacher id doubles as the row id, so each teacher maps to one row id.
        model.setId(teacher.getTeacherId());
        model.setTeacherId(teacher.getTeacherId());
        model.setCollectionJson(gson.toJson(teacher));

        Integer code = mDao.addItem(model);
        // A positive DAO result means the row was saved, so the cache is reloaded; otherwise the
        // caller's bean is marked not collected again.
        if(code > 0){
            checkCollectionList(context);
        }else{//收藏出错也需要还原
            teacher.setIsCollected(false);
        }
        notifyCollectionChanged(code);

        return code;
    }

    /**
     * 删除收藏
     * @param teacher
     * @return
     */
    public Integer delCollection(TeacherBean teacher, Context context){

        MyCollectionModel teacherModel = getTeacherModel(teacher, context);
        if(teacherModel == null){
            return 0;
        }

        // The cache is edited before the database delete and is not restored if the delete reports
        // no rows.
        mCollectionList.remove(teacherModel);

        Integer code = mDao.delItem(teacherModel);

        notifyCollectionChanged(code);

        return code;
    }

    /**
     * 收藏或退出收藏后通知收藏列表界面更新
     * @param code
     */
    private void notifyCollectionChanged(int code) {
        // Only a result of one or more rows posts the event; zero or negative codes post nothing.
        if(code >= 1){
            EventBus.getDefault().post(new CollectionChangedEvent());
        }
    }

    /**
     * 获取收藏列表数据
     * @param pageNo
     * @return
     */
    public List<TeacherBean> getCollectionTeacherByPage(Context context, int pageNo){
        // Pages hold 40 teachers. Example: with 90 cached rows, page 2 gives start 80 and end 120
        // clamped to 90, so 10 teachers; page 3 starts at 120, past the size, and gets an empty
        // list. With exactly 80 rows, page 2 passes the check but slices nothing, so the result is
        // null.
        int start = pageNo * 40;
        int end = (pageNo + 1) * 40;

        List<TeacherBean> teacherList = null;
        if(mCollectionList == null
                || mCollectionList.size() == 0
                || start > mCollectionList.size()){
            teacherList = new ArrayList<TeacherBean>();
            return teacherList;
        }

        if(end >= mCollectionList.size()){
            end = mCollectionList.size();
        }
        List<MyCollectionModel> modelList = mCollectionList.subList(start, end);
        teacherList = parseCollectionModelList(modelList);

        return teacherList;
    }

    /**
     * Reads the cache without reloading.
     */
    public boolean isCollected(String teacherId) {
        if(mCollectionList != null){
            for(MyCollectionModel collectionModel : mCollectionList){
                if(collectionModel.getTeacherId().equals(teacherId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取所有收藏的老师
     * @return
     */
    public List<TeacherBean> getAllCollectionTeacher(Context context){

        // The context is not used; the result is null when the cache is null or empty.
        List<TeacherBean> teacherList = parseCollectionModelList(mCollectionList);
        return teacherList;
    }

    /**
     * 转换收藏列表
     * @param modelList
     * @return
     */
    private List<TeacherBean> parseCollectionModelList(List<MyCollectionModel> modelList){
        // Null comes back for no rows, and a row whose JSON fails to parse adds a null entry.
        if(modelList == null || modelList.size() == 0){
            return null;
        }

        List<TeacherBean> teacherList = new ArrayList<TeacherBean>();
        for(MyCollectionModel collectionModel : modelList){

            TeacherBean bean = parseTeacherModel(collectionModel);

            teacherList.add(bean);
        }

        return teacherList;
    }

    /**
     * 转换老师对象
     * @param collectionModel
     * @return
     */
    private TeacherBean parseTeacherModel(MyCollectionModel collectionModel){
        TeacherBean bean = null;
        try{
            bean = gson.fromJson(collectionModel.getCollectionJson(), TeacherBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    public void clearCollection() {
        // Only the table is cleared; the cached list keeps its entries until the next reload or
        // logout event.
        mDao.clearTable();
    }

    /**
     * 登录或退出登录时会收的消息
     * @param event
     */
    @Subscribe
    public void onBusEvent(LoginEvent event){
        if(event.isLogin()){
            getCollectionModelList(BaseApplication.getAppContext());
        }else{
            // Null marks the logged-out state, and each reader in this class checks for it.
            mCollectionList = null;
        }
        Log.i("TAG", "LoginEvent event:");
    }
}
