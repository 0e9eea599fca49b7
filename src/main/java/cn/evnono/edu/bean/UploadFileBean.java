/*
 * Envelope of an integer code, a message and a single string data field, read through getters
 * only.
 */
package cn.evnono.edu.bean;

/** Reply of a file upload; data is the stored file's URL. */
public class UploadFileBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
