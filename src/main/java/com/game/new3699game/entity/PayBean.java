package com.game.new3699game.entity;

/**
 * Answer of /pay/AggregatePayment: the signed pay order.
 */
public class PayBean {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        private String paySign;

        public String getPaySign() {
            return paySign;
        }
    }
}
