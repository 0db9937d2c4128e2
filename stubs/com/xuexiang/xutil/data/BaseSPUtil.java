// Stand-in for XUtil's BaseSPUtil (not served here): the base of the app's preference holders; the app
// calls none of its members.
package com.xuexiang.xutil.data;

public class BaseSPUtil {
}
