/*
 * Event payload carrying a list position, the view involved and a type string. All three fields
 * are public and can be changed after construction.
 */
package com.game.new3699game.view.adapter.entity;

import android.view.View;

public class EvntHome {
    public int position;
    public String type;
    public View v;
    public EvntHome(int position, View v, String type) {
        this.position = position;
        this.v = v;
        this.type = type;
    }
}
