/*
 * Bridges page JavaScript to native code. replaceimg takes a position string and an array of image
 * URLs, copies the array into a list, parses the position, and forwards both to the registered
 * CallBack. It always returns an empty string to the script.
 */
package flt.student.view.x5.inter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class JsBindingView {
    private Context context;
    private CallBack callBack;
    //提供set方法供Activity注册访求
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public JsBindingView(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String replaceimg(String postion,String[] list) {
        if (list != null) {
            ArrayList<String> urls = new ArrayList<String>();
            for (String string : list) {
                urls.add(string);
            }
            // The position arrives as text: "2" becomes 2, and a non-numeric string makes parseInt
            // throw NumberFormatException.
            int pos=Integer.parseInt(postion);
            if(callBack != null) {
                callBack.callBack(pos,urls);//调用Activity的方法
            }
        }
        return "";
    }


    public interface CallBack{
        void callBack(int pos,ArrayList<String> list);
    }

}
