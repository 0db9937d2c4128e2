// Stand-in for the lk OAID helper's IGetter: the OAID result callback.
package com.lk.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(ErrorCode code, Exception e);
}
