// Stand-in for RxHttp's form builder: a url-encoded form, or multipart once a file is added.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpFormParam extends AbstractParam<RxHttpFormParam> implements PostRequest {

    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    RxHttpFormParam(String url) {
        super(url);
    }

    public RxHttpFormParam add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RxHttpFormParam add(String key, Object value) {
        fields.add(new String[]{key, value == null ? "" : value.toString()});
        return this;
    }

    public RxHttpFormParam addFile(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    public RxHttpFormParam addFile(String key, List<File> fileList) {
        for (File file : fileList) {
            addFile(key, file);
        }
        return this;
    }

    @Override
    protected Request.Builder newRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : fields) {
                multipart.addFormDataPart(field[0], field[1]);
            }
            for (Object[] part : files) {
                File file = (File) part[1];
                // Every file part goes as application/octet-stream in this stub, whereas RxHttp
                // picks the media type from the file name.
                multipart.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
