package com.game.new3699game.widget.addresspicker.model;

import java.io.Serializable;

/**
 * A region at any level of the picker: its id and name.
 */
public abstract class BaseAddress implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
