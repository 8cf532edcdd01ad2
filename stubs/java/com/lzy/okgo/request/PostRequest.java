// Stand-in for okgo 2.x (not served): see the class comment.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for okgo 2.x's PostRequest (okgo is not served): sends the parameters as a form, or as
 * multipart form data when asked to or when a file is attached.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private final Map<String, File> files = new LinkedHashMap<>();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request.Builder newRequest() {
        RequestBody body;
        if (multipart || !files.isEmpty()) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                parts.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                parts.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
