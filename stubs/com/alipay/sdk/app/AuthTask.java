// Stand-in for the Alipay SDK's AuthTask: no sign-in service is rebuilt here; it answers as a user who agreed
// (9000, result_code 200), with a user id, open id and auth code made from the request.
package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String made = UUID.nameUUIDFromBytes(String.valueOf(authInfo).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + made.substring(0, 16)
                + "&alipay_open_id=" + made + "&user_id=" + String.format("2088%012d", Long.parseLong(made.substring(0, 12), 16) % 1000000000000L));
        result.put("memo", "");
        return result;
    }
}
