/*
 * Inherits all WeChat login and share handling from CompanyWXEntryActivity.
 */
package com.game.new3699game.wxapi;

public class WXEntryActivity extends CompanyWXEntryActivity {

}
