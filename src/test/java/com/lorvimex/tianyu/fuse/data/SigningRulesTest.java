/*
 * Pins the SDK's signing rules with worked values: ParamBuilder.signParams for requests,
 * SignedCallback.verifyJsonSign for replies, and RequestSigner.buildSignedParams for statistics
 * data.
 */
package com.lorvimex.tianyu.fuse.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.lorvimex.tianyu.collect.core.RequestSigner;
import com.lorvimex.tianyu.fuse.util.AppUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigningRulesTest {

    /**
     * Key K is also the secret passed to verifyJsonSign; the handlers are empty because only
     * verification is used.
     */
    static final SignedCallback CALLBACK = new SignedCallback("K") {
        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onSuccess(JSONObject response) {
        }
    };

    @Test
    public void signParamsSignsSortedNonEmptyValuesWithTheSecretLast() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", "1.0");
        params.put("app_id", "7");
        params.put("mobile", "");

        // The empty mobile is left out, and sign_type=MD5 is added to the caller's own map and
        // signed. Keys go in sorted order, and the secret comes last as app_client_secret.
        Map<String, Object> signed = ParamBuilder.signParams(params, "S");

        assertEquals(AppUtil.md5("app_id=7&sign_type=MD5&version=1.0&app_client_secret=S"), signed.get("sign"));
        assertEquals("MD5", params.get("sign_type"));
    }

    @Test
    public void verifySignAcceptsTheRuleAndRefusesTamperedOrUnsignedReplies() throws Exception {
        // Booleans sign as 1 and 0, the empty message is left out, the nested object's keys are
        // sorted, and sign itself is excluded. A changed value, another key or a missing sign each
        // fail.
        String sign = AppUtil.md5("flag=0&success=1&user_config={\"a\":\"1\",\"b\":\"2\"}&app_client_secret=K");
        String reply = "{\"success\":true,\"flag\":false,\"message\":\"\",\"user_config\":{\"b\":\"2\",\"a\":\"1\"},\"sign\":\"" + sign + "\"}";

        assertTrue(CALLBACK.verifyJsonSign(reply, "K"));
        assertFalse(CALLBACK.verifyJsonSign(reply.replace("\"b\":\"2\"", "\"b\":\"3\""), "K"));
        assertFalse(CALLBACK.verifyJsonSign(reply, "other"));
        assertFalse(CALLBACK.verifyJsonSign("{\"success\":true}", "K"));
    }

    @Test
    public void requestSignerEncodesTheValuesAndSignsDataWithTheToken() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("do", "pay now");
        params.put("skipped", null);

        // The null value is skipped and the space is form-encoded as '+', so data is Base64 of
        // do=pay+now. sign is the lowercase SHA-256 hex of that Base64 text followed by the token,
        // and an empty map gives null.
        Map<String, String> signed = RequestSigner.buildSignedParams(params, "T");

        assertEquals("do=pay+now", new String(Base64.decode(signed.get("data"), Base64.NO_WRAP)));
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((signed.get("data") + "T").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), signed.get("sign"));
        assertNull(RequestSigner.buildSignedParams(new HashMap<String, String>(), "T"));
    }
}
