package com.game.new3699game.entity;

import java.util.Map;

/**
 * Result map of an Alipay authorisation: resultStatus ("9000" done) and the result text
 * "k=v&k=v" holding result_code ("200" granted), user_id and alipay_open_id.
 */
public class AliPayAuthResult {

    private final String resultStatus;
    private final String memo;
    private String resultCode;
    private String alipayUserId;
    private String alipayOpenId;

    /** removeBrackets: values may come wrapped in "{...}", which is then stripped. */
    public AliPayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        memo = rawResult == null ? null : rawResult.get("memo");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            switch (pair.substring(0, eq)) {
                case "result_code": resultCode = value; break;
                case "user_id": alipayUserId = value; break;
                case "alipay_open_id": alipayOpenId = value; break;
                default: break;
            }
        }
    }

    /** How the app shows a refused authorisation. */
    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
