/*
 * Event payload holding one message string, set by the constructor.
 */
package com.calbenia.mys.event;

public class DownloadMessage {
    public String message;

    public DownloadMessage(String message) {
        this.message = message;
    }
}
