package com.game.new3699game.entity;

import java.util.Map;

/**
 * Result map of an Alipay pay call: resultStatus ("9000" paid), result and memo.
 */
public class AliPayResult {

    private final String resultStatus;
    private final String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
