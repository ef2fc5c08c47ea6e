/*
 * Calls ApiProvider against the ServerRule server with a token set before each test. All requests
 * report to one listener that records the outcome and the answer, so each call is followed by
 * awaitAnswers() before they are read, and a later call overwrites them.
 */
package com.IxriNo.WeBusiness.MVP_Model;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.server.ServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import priv.songxusheng.easyjson.ESONObject;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The answer each listener got: "success" or "failure", and the answer itself. */
    private final String[] outcome = new String[1];
    /**
     * Only the latest callback's answer is kept.
     */
    private ESONObject answer;

    private final EasyListener listener = new EasyListener() {
        @Override
        public void onSuccess(int id, Object obj) {
            outcome[0] = "success";
            answer = ESONObject.getESONObject(obj);
        }

        @Override
        public void onFailure(int id, Object obj) {
            outcome[0] = "failure";
            answer = ESONObject.getESONObject(obj);
        }
    };

    @Before
    public void signIn() {
        // The token is a phone number; the profile test sees it returned as phone.
        Constants.User.setToken("13800000001");
    }

    private ESONObject data() {
        // A missing data field gives an empty object, so the lookups fall back to their defaults.
        return new ESONObject(answer.getJSONValue("data", new JSONObject()));
    }

    @Test
    public void profileEditsComeBackFromTheServer() throws Exception {
        // Not checked on its own; getUserInfo then reads the edited name back.
        ApiProvider.getInstance().updateUserInfo(listener, "http://127.0.0.1/head.png", "小明");
        awaitAnswers();
        ApiProvider.getInstance().getUserInfo(listener);
        awaitAnswers();
        assertEquals("success", outcome[0]);
        assertEquals("小明", data().getJSONValue("username", ""));
        assertEquals("13800000001", data().getJSONValue("phone", ""));
        // The default is true, so passing needs the server to send isVip as false.
        assertEquals(false, data().getJSONValue("isVip", true));
    }

    @Test
    public void uploadedFileIsServedBackByItsUrl() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        ApiProvider.getInstance().uploadFile(listener, file.getPath());
        awaitAnswers();
        // The answer's data is an array whose first item is the URL the file is served at.
        String url = answer.getJSONValue("data", new JSONArray()).getString(0);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void authorizationCodeIsRefusedWithTheServersMsg() throws Exception {
        // The server refuses this code, and the failure carries the server's msg.
        ApiProvider.getInstance().useAppByAuthCode(listener, "VIP-2024-0001");
        awaitAnswers();
        assertEquals("failure", outcome[0]);
        assertEquals("授权码无效", answer.getJSONValue("msg", ""));
    }

    @Test
    public void unreachableServerFailsWithAMsg() throws Exception {
        // With the server stopped nothing connects, and the failure answer carries a fixed msg.
        rule.server.stop();
        ApiProvider.getInstance().getUserInfo(listener);
        awaitAnswers();
        assertEquals("failure", outcome[0]);
        assertEquals("网络连接失败，请稍后再试", answer.getJSONValue("msg", ""));
    }

    @Test
    public void deviceResetPurchaseIsAnsweredUnpaid() throws Exception {
        // One reset is answered with status unpaid; buying three is refused.
        ApiProvider.getInstance().buyResetTime(listener, "1");
        awaitAnswers();
        assertEquals("unpaid", data().getJSONValue("status", ""));
        ApiProvider.getInstance().buyResetTime(listener, "3");
        awaitAnswers();
        assertEquals("failure", outcome[0]);
        // With the purchase unpaid there is no reset to use and resetCount stays 0; its default of
        // -1 makes a missing field fail.
        ApiProvider.getInstance().resetDevice(listener);
        awaitAnswers();
        assertEquals("failure", outcome[0]);
        assertEquals("没有剩余的重置次数", answer.getJSONValue("msg", ""));
        ApiProvider.getInstance().getUserInfo(listener);
        awaitAnswers();
        assertEquals(0, (int) data().getJSONValue("resetCount", -1));
    }
}
