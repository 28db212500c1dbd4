/*
 * Wraps each server endpoint as a static method that builds the request body, either taken from
 * the caller or made from key-value pairs by json(), and hands it to post(). post() sends it
 * through the shared ApiService from RetrofitFactory, whose interceptor adds the stored token,
 * while upData and upPhoto pass a token themselves. call() then runs the request on an IO thread
 * and reports the decoded envelope, or the error message, to the RequestBack on the main thread.
 * getQiNiuToken is the one call that skips the envelope and hands a typed bean to a
 * ResultCallBack.
 */
package com.lorrator.dating.sugar.retrifit;

import android.content.Context;

import com.lorrator.dating.sugar.activity.userinfo.QiniuBean;
import com.lorrator.dating.sugar.base.BaseObserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's calls to its server. Each answers on the main thread through the RequestBack.
 */
public class HttpUtils {
    /**
     * The server's address; the system property sugar.server points the app at another one.
     */
    public static String BaseUrl = System.getProperty("sugar.server", "http://localhost:8090/");
    /**
     * Client identification sent by getClientInfoData.
     */
    public static String appType = "102";
    public static String clientNum = "1";
    public static String regsterImavatar = "";
    /**
     * Uploaded pictures are served under this address; image fields hold keys below it.
     */
    public static String imgbaseurl = BaseUrl + "file/";

    /**
     * Page size for the four question lists; the like-me and visitor lists take theirs from the
     * caller instead.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The caller builds the JSON body; this only picks the endpoint.
     */
    public static void getLoginData(RequestBody body, RequestBack back) {
        post("account/user/login", body, back);
    }

    public static void getClientInfoData(RequestBack back) {
        post("client/info", json("appType", HttpUtils.appType, "clientNum", HttpUtils.clientNum), back);
    }

    public static void getemailRegisterData(RequestBody body, RequestBack back) {
        post("account/user/emailRegister", body, back);
    }

    public static void getregisterUsersData(RequestBody body, RequestBack back) {
        post("im/registerUsers", body, back);
    }

    public static void getsendSingleTextByAdminData(String targetId, String fromId, String text, RequestBack back) {
        post("im/sendSingleTextByAdmin", json("targetId", targetId, "fromId", fromId, "text", text), back);
    }

    public static void sendMessageToSingleUserData(String title, String userId, String text, RequestBack back) {
        post("im/sendMessageToSingleUser", json("title", title, "userId", userId, "text", text), back);
    }

    public static void getupTokenData(RequestBack back) {
        // The body is an empty JSON object, {}; the token header comes from the interceptor.
        post("qiniu/upToken", json(), back);
    }

    /**
     * The id goes in the JSON body as a number, unlike ApiService.getUserInfo, which puts it in
     * the query string.
     */
    public static void getUserInfo(int userId, RequestBack back) {
        post("account/user/info", json("userId", userId), back);
    }

    public static void getupdateinfoData(RequestBody body, RequestBack back) {
        post("account/user/update", body, back);
    }

    public static void addOrderRecord(RequestBody body, RequestBack back) {
        post("order/addOrderRecord", body, back);
    }

    public static void getfeedbackData(RequestBody body, RequestBack back) {
        post("feedback/add", body, back);
    }

    /**
     * Same update endpoint as getupdateinfoData, but with the caller's token in the header, so the
     * interceptor leaves that token as given.
     */
    public static void upData(Context context, String token, RequestBody body, RequestBack back) {
        call(RetrofitFactory.getInstence().API().post(token, "account/user/update", body), back);
    }

    public static void upPhoto(Context context, String token, RequestBody body, RequestBack back) {
        call(RetrofitFactory.getInstence().API().post(token, "account/photo/update", body), back);
    }

    /**
     * Unlike the other calls, this one decodes straight into QiniuBean with no BaseJson envelope
     * and reports to a ResultCallBack on the main thread.
     */
    public static void getQiNiuToken(Context context, String token, final ResultCallBack<QiniuBean> callBack) {
        RetrofitFactory.getInstence().API().getQiNiuToken(token, json())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<QiniuBean>() {
                    @Override
                    public void onNext(QiniuBean qiniuBean) {
                        callBack.resultCallBack(qiniuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.resultThrowableCallBack(e);
                    }
                });
    }

    public static void getLikeMeCount(RequestBack back) {
        post("relation/likeMe/count", json(), back);
    }

    /**
     * pageNum and pageSize go to the server unchanged; nothing here checks their range.
     */
    public static void getLikeMeList(int pageNum, int pageSize, RequestBack back) {
        post("relation/likeMe/list", json("pageNum", pageNum, "pageSize", pageSize), back);
    }

    public static void getVisitorList(int pageNum, int pageSize, RequestBack back) {
        post("relation/visitor/list", json("pageNum", pageNum, "pageSize", pageSize), back);
    }

    public static void getMainFmTwoData(RequestBody body, RequestBack back) {
        post("user/list", body, back);
    }

    public static void getAnswerToMe(int pageNum, RequestBack back) {
        post("question/answerToMe", json("pageNum", pageNum, "pageSize", PAGE_SIZE), back);
    }

    public static void getAnswerToOther(int pageNum, RequestBack back) {
        post("question/answerToOther", json("pageNum", pageNum, "pageSize", PAGE_SIZE), back);
    }

    public static void getQuestionsToMe(int pageNum, RequestBack back) {
        post("question/toMe", json("pageNum", pageNum, "pageSize", PAGE_SIZE), back);
    }

    public static void getMyQuestion(int pageNum, RequestBack back) {
        post("question/mine", json("pageNum", pageNum, "pageSize", PAGE_SIZE), back);
    }

    public static void answer(String result, int id, int userId, RequestBack back) {
        post("question/answer", json("id", id, "result", result, "userId", userId), back);
    }

    public static void ask(String targetUserId, String content, String answer, RequestBack back) {
        post("question/ask", json("targetUserId", targetUserId, "content", content, "answer", answer), back);
    }

    public static void forgetPassword(String email, RequestBack back) {
        post("account/user/forgetPassword", json("email", email), back);
    }

    /**
     * Reads its arguments as alternating key and value, so json("pageNum", 2, "pageSize", 10)
     * gives {"pageNum":2,"pageSize":10}. Keys must be Strings or the cast fails. An odd count
     * throws ArrayIndexOutOfBoundsException at the last key, a repeated key keeps its later value,
     * and the HashMap leaves field order unspecified.
     */
    private static RequestBody json(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The body is sent as UTF-8 JSON text.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
    }

    /**
     * There is no token argument, so the interceptor in RetrofitFactory adds the stored one.
     */
    private static void post(String path, RequestBody body, RequestBack back) {
        call(RetrofitFactory.getInstence().API().post(path, body), back);
    }

    /**
     * Subscribes on the IO scheduler so the request never blocks the UI thread, and observes on
     * the main thread so the callback may update views.
     */
    private static void call(Observable<BaseJson<Object>> observable, final RequestBack back) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseJson<Object>>() {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        back.success(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the callback, and a Throwable's message can be
                        // null.
                        back.error(e.getMessage());
                    }
                });
    }

    /**
     * Typed result channel used by getQiNiuToken: it gets the bean on success and the Throwable
     * itself on failure.
     */
    public interface ResultCallBack<T> {
        void resultCallBack(T data);

        void resultThrowableCallBack(Throwable throwable);
    }
}
