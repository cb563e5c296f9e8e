/*
 * Sends the user's profile requests and reports each outcome to the attached UserInfoView. Every
 * method builds a request body that carries the token and the client tag android. It then hands
 * the service call and a Consumer to addTask, and the Consumer picks the success or failure
 * callback. The update methods call showLoading before sending and hideLoading in the Consumer
 * after the callback. Changing the avatar takes two calls: a multipart upload, then a JSON request
 * whose head value comes from the upload's reply.
 */
package com.melranix.app.jisuhuanqian.activity.user.presenter;

import com.google.gson.Gson;
import com.melranix.app.jisuhuanqian.activity.user.view.UserInfoView;
import com.melranix.app.jisuhuanqian.bean.ResponseMsg;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BasePresenter;
import com.melranix.app.jisuhuanqian.common.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:
 * 个人信息和修改个人信息
 */

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

	public void getUserInfo(String token) {
		// The body is {"token":<token>,"client":"android","dynamic":{}}; the update methods reuse
		// this shape and put the changed field inside dynamic.
		String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<ResponseMsg>() {
			@Override
			public void accept(ResponseMsg responseMsg) throws Exception {
				if (responseMsg.isSuccess()) {
					// Gson binds the data payload to UserInfo; the failure branch passes on only
					// the server message.
					getView().onGetUserInfoSucceed(new Gson().fromJson(responseMsg.getData(), UserInfo.class));
				} else {
					getView().onGetUserInfoFailed(responseMsg.getMessage());
				}
			}
		});
	}

	//更新昵称
	public void updateNickName(String token, String nickName) {
		getView().showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			// Builds the dynamic object, e.g. nickName Tom gives {"nickname":"Tom"}; with a null
			// nickName, org.json drops the key and dynamic stays {}.
			jsonObject.put("nickname", nickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + jsonObject.toString() + "}";
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		addTask(RetrofitHelper.getInstance().getService().updateUserInfo(body), new Consumer<ResponseMsg>() {
			@Override
			public void accept(ResponseMsg responseMsg) throws Exception {
				if (responseMsg.isSuccess()) {
					getView().onUpdateNicknameSucceed(responseMsg.getMessage());
				} else {
					getView().onUpdateNicknameFailed(responseMsg.getMessage());
				}
				// Runs after either branch and closes the indicator opened at the start of this
				// method.
				getView().hideLoading();
			}
		});
	}

	//更换头像
	public void updateHeadImg(final String token, File file) {
		getView().showLoading();
		//图片
		RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
		RequestBody clientBody = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
		// Token and client go as plain form parts beside the file part, which matches the
		// three-argument uploadImage call.
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		// MultipartBody.Part 的 partName 是 PicURL
		MultipartBody.Part body = MultipartBody.Part.createFormData("PicURL", file.getName(), requestFile);
		addTask(RetrofitHelper.getInstance().getService().uploadImage(tokenBody, clientBody, body)
						.flatMap(new Function<String, ObservableSource<String>>() {
							@Override
							public ObservableSource<String> apply(String s) throws Exception {
								// If the upload reply is not JSON, this constructor throws; the
								// chain ends with an error and the second request is never sent.
								JSONObject jsonObject = new JSONObject(s);
								//接口二，改变头像
								JSONObject jsonObject1 = new JSONObject();
								// The upload reply's data value becomes head; when data is absent,
								// optString yields an empty string and the second request is still
								// sent.
								jsonObject1.put("head", jsonObject.optString("data"));
								String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject1.toString() + "}";
								RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
								return RetrofitHelper.getInstance().getService().updateHeadImg(body);
							}
						})
				, new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						JSONObject jsonObject = new JSONObject(s);
						// The second reply is read as raw JSON, not as ResponseMsg. Only a result
						// equal to 1 counts as success, and a missing result reads as 0.
						if (1 == jsonObject.optInt("result")) {
							getView().onUpdateHeadSucceed(jsonObject.optString("message"));
						} else {
							getView().onUpdateHeadFailed(jsonObject.optString("message"));
						}
						getView().hideLoading();
					}
				});
	}

	/**
	 * Sex is sent as a JSON number, e.g. 1 gives {"sex":1}; otherwise this follows updateNickName
	 * through the same updateUserInfo call.
	 */
	public void updateSex(String token, int sex) {
		getView().showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + jsonObject.toString() + "}";
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		addTask(RetrofitHelper.getInstance().getService().updateUserInfo(body), new Consumer<ResponseMsg>() {
			@Override
			public void accept(ResponseMsg responseMsg) throws Exception {
				if (responseMsg.isSuccess()) {
					getView().onUpdateSexSucceed(responseMsg.getMessage());
				} else {
					getView().onUpdateSexFailed(responseMsg.getMessage());
				}
				getView().hideLoading();
			}
		});
	}
}
