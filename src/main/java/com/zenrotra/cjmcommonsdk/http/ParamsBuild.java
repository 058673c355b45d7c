/*
 * Collects request parameters in insertion order and renders them as the url-encoded form body
 * that HttpRequest sends.
 */
package com.zenrotra.cjmcommonsdk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, sent as an url-encoded form.
 */
public class ParamsBuild {
    /**
     * LinkedHashMap keeps the order of first insertion; putting a key again replaces its value but
     * keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public static ParamsBuild build() {
        return new ParamsBuild();
    }

    public ParamsBuild put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * key=value pairs joined by '&', each part url-encoded; a null value is sent empty.
     */
    public String toFormString() {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // For put("a", "x y") then put("b", null) the result is a=x+y&b=, since URLEncoder
                // turns spaces into '+'.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
