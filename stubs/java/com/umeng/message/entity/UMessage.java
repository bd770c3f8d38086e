package com.umeng.message.entity;

/**
 * Stand-in for UMeng push's UMessage: a pushed message as handed to the click handler.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
}
