/*
 * Stand-in for the outside Taobao/Alipay authorisation SDK, which no package registry serves. The
 * real SDK leads the user through the account's own login pages and ends with a task id that the
 * app hands to its backend (the app uses it for Taobao: addTaoBaoInfo; its Alipay item goes through
 * the backend's own page). This stand-in shows no page: it hands back a made-up task id at once.
 */
package stubs.authsdk;

public class AuthSdk {

    public static final String TAOBAO = "taobao";

    public interface Callback {
        void onSuccess(String taskId);
    }

    /**
     * Authorises the given account kind (TAOBAO) for the user and reports the task id.
     */
    public static void start(String function, String userId, Callback callback) {
        callback.onSuccess(function + "-" + userId + "-" + System.currentTimeMillis());
    }
}
