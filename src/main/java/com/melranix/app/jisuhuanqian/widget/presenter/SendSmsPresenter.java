/*
 * Builds the sendSmsCode request from the mobile, the picture code and the code type, and sends it
 * through BasePresenter.addTask. It reports the server's message to the attached view as success
 * or failure. It never shows or hides loading itself.
 */
package com.melranix.app.jisuhuanqian.widget.presenter;

import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;
import com.melranix.app.jisuhuanqian.widget.view.SendSmsView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to text an SMS code to a mobile, once the picture code is right.
 */
public class SendSmsPresenter extends BasePresenter<SendSmsView> {

    /**
     * type is PicCodeDialog.Builder.TYPE_REGISTER or TYPE_RESET.
     */
    public void getSmsCode(String picCode, String phone, int type) {
        JSONObject dynamic = new JSONObject();
        // The catch only logs, so if a put failed the request would still go out without that key.
        try {
            dynamic.put("mobile", phone);
            dynamic.put("piccode", picCode);
            dynamic.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The envelope is joined as text around the dynamic object, with client fixed to android
        // and no token field.
        String jsonStr = "{\"client\":\"android\",\"dynamic\":" + dynamic.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().sendSmsCode(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // A reply that is not a JSON object makes this throw, and addTask's error handler
                // turns that into a failed connection on the view.
                JSONObject jsonObject = new JSONObject(response);
                // Only result 1 counts as sent; optInt gives 0 for a missing result, which takes
                // the failure branch, and optString then gives an empty message if that is missing
                // too.
                if (jsonObject.optInt("result") == 1) {
                    getView().onSendSmsCodeSucceed(jsonObject.optString("message"));
                } else {
                    getView().onSendSmsCodeFailed(jsonObject.optString("message"));
                }
            }
        });
    }
}
