package com.game.new3699game.entity;

/**
 * Answer of /requestOaidCert: status 2 means a certificate is offered at cert_url with version cer_version.
 */
public class AppOaidCertConfigBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private int status;
        private String cert_url;
        private int cer_version;

        public int getStatus() {
            return status;
        }

        public String getCert_url() {
            return cert_url;
        }

        public int getCer_version() {
            return cer_version;
        }
    }
}
