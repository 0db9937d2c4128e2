// Stand-in for the lk OAID helper's ErrorCode: why no OAID was returned.
package com.lk.oaid;

public enum ErrorCode {
    NOT_SUPPORTED
}
