/*
 * Provides XRouter's SerializationService by turning objects into JSON text with JsonUtil. init
 * needs no setup and does nothing.
 */
package com.game.new3699game.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

/**
 * 通过Json序列化方式来实现对象的序列化
 */
@Router
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public String serialize(Object object) {
        return JsonUtil.toJson(object);
    }
}
