// Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: headers plus either a body entity or form body parameters.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> headers = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
