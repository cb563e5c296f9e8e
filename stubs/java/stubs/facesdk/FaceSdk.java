/*
 * Stand-in for the outside ID-card and face (liveness) check SDK, which no package registry
 * serves. The real SDK is started with the key the backend gives (DataSPUtils.getIdCerKey()),
 * photographs both sides of the ID card and the face, and hands back the photos' addresses, its
 * verdict and the name and number it read. This stand-in takes no photos: it hands back at once a
 * FaceModel built from the key and the name and number the user entered, with a passing verdict.
 */
package stubs.facesdk;

import com.melranix.app.jisuhuanqian.bean.FaceModel;

public class FaceSdk {

    public interface Callback {
        void onResult(FaceModel model);
    }

    public static void start(String key, String name, String idNo, Callback callback) {
        FaceModel model = new FaceModel();
        String base = "stub://facesdk/" + key + "/";
        model.setUrl_frontcard(base + "front.jpg");
        model.setUrl_backcard(base + "back.jpg");
        model.setUrl_photoliving(base + "living.jpg");
        model.setResult_auth("T");
        model.setId_name(name);
        model.setId_no(idNo);
        callback.onResult(model);
    }
}
