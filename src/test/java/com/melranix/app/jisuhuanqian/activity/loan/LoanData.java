/*
 * Builds server-side state for the loan tests by posting JSON bodies to the same HTTP calls the
 * app uses, so a test can start from a placed order or a fully certified user. Every call goes
 * through api, which puts api/ before the name and passes the login token. placeOrder needs only a
 * token, while certifyAll also needs the user's mobile so the bank card and carrier steps match
 * it.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import com.google.gson.JsonObject;
import com.melranix.app.jisuhuanqian.TestSupport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sets up orders and certifications on the stand-in server through its HTTP calls, as other
 * screens of the app would.
 */
final class LoanData {

    private LoanData() {
    }

    /**
     * The dynamic argument is the JSON body as raw text, and the whole reply is returned so
     * callers can pick data from it.
     */
    static JsonObject api(String name, String token, String dynamic) throws IOException {
        return TestSupport.post("api/" + name, token, dynamic);
    }

    /** Places an order for iPhone X with the first option of each kind; returns the order id. */
    static int placeOrder(String token) throws Exception {
        JsonObject reply = api("getMoneyNow", token,
                "{\"pid\":1,\"param7\":701,\"param8\":801,\"param9\":901,\"param10\":1001,\"param11\":1101,\"isbx\":0}");
        // The order id comes back as the data member of the reply, read as an int.
        return reply.get("data").getAsInt();
    }

    /** Finishes every certification that must be verified. */
    static void certifyAll(String token, String mobile) throws Exception {
        String id = "\"id_name\":\"张三\",\"id_no\":\"110101199001011234\"";
        api("idCartCert", token, "{\"url_frontcard\":\"a\",\"url_backcard\":\"b\",\"url_photoliving\":\"c\","
                + "\"result_auth\":\"T\"," + id + "}");
        api("memberInfoCert", token, "{\"educationid\":501,\"jtprovinceid\":1,\"jtcityid\":101,\"jtdisid\":10101,"
                + "\"jtaddress\":\"a\",\"jjtime\":\"1年\",\"occupationid\":101,\"companyname\":\"c\",\"gzprovinceid\":1,"
                + "\"gzcityid\":101,\"gzdisid\":10101,\"gzaddress\":\"b\",\"companymobile\":\"01088886666\"}");
        api("saveSocialCert", token, "["
                + "{\"Name\":\"父亲\",\"Mobile\":\"13800000001\",\"PropertyID\":3,\"ProParamID\":301},"
                + "{\"Name\":\"同事\",\"Mobile\":\"13800000002\",\"PropertyID\":4,\"ProParamID\":401}]");
        api("bankCardCert", token, "{\"name\":\"张三\",\"cardno\":\"110101199001011234\",\"mobile\":\"" + mobile
                + "\",\"bankid\":1,\"bankno\":\"6222020000000000000\",\"provinceid\":1,\"cityid\":101,\"disid\":10101}");
        // The carrier step has two stages: the server first hands out a URL, then the account and
        // password are POSTed to it. The appended parameters start with &, so the URL is expected
        // to carry a query string already.
        String url = api("getTDMobileCertUrl", token, "{}").get("data").getAsString();
        HttpURLConnection http = (HttpURLConnection) new URL(url + "&account=" + mobile + "&pwd=1").openConnection();
        http.setRequestMethod("POST");
        // Redirects are not followed and only the status code is read. getResponseCode is what
        // actually sends the request, so without it the carrier certification would never reach
        // the server.
        http.setInstanceFollowRedirects(false);
        http.getResponseCode();
    }
}
