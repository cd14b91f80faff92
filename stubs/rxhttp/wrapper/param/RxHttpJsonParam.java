// Stand-in for RxHttp's JSON builder: the added params, or the text given to setJsonParams, as a JSON body.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends AbstractParam<RxHttpJsonParam> implements PostRequest {

    private final Map<String, Object> params = new LinkedHashMap<>();
    private String json;

    RxHttpJsonParam(String url) {
        super(url);
    }

    public RxHttpJsonParam add(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttpJsonParam setJsonParams(String jsonParams) {
        json = jsonParams;
        return this;
    }

    @Override
    protected Request.Builder newRequest() {
        String text = json != null ? json : new Gson().toJson(params);
        return new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text));
    }
}
