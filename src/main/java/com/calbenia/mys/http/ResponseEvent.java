package com.calbenia.mys.http;

/**
 * One reply of the server, or one step of a request, as OkGoManager posts it on EventBus.
 * status, msg, data, pages, zhye, pic and isSingle come from the reply's JSON (data holds the
 * JSON text of the payload); code, type, url and tag are set by OkGoManager afterwards.
 */
public class ResponseEvent {
    /** 1 start, 2 success, 3 error, 4 answered from cache, 5 finish. */
    public int code;
    /** The request type the caller passed (see prop/ConfigUrl). */
    public int type;
    public String url;
    public Object tag;

    public boolean status;
    public String msg;
    public String data;
    public int pages;
    public int zhye;
    public String pic;
    public String isSingle;
}
