package com.game.new3699game.utils;

/**
 * EventBus message: the event name, and for tab and cover events the page name and colour.
 */
public class EventBusMessage {
    private final String event;
    private String pageName;
    private String color;

    public EventBusMessage(String event) {
        this.event = event;
    }

    public EventBusMessage(String event, String pageName) {
        this.event = event;
        this.pageName = pageName;
    }

    public EventBusMessage(String event, String pageName, String color) {
        this(event, pageName);
        this.color = color;
    }

    public String getEvent() {
        return event;
    }

    public String getPageName() {
        return pageName;
    }

    public String getColor() {
        return color;
    }
}
