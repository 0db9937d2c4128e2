/*
 * Extends BaseData and adds no fields or methods, so it carries only the base type's state.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class SplitData extends BaseData {
}
