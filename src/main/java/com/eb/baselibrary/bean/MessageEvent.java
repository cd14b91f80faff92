/*
 * Event with a name fixed at construction and an optional text payload that stays null until
 * setText is called.
 */
package com.eb.baselibrary.bean;

/**
 * EventBus event: the message names the event, text carries an optional payload.
 */
public class MessageEvent {
    private String message;
    private String text;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
