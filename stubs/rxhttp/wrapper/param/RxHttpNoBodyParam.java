// Stand-in for RxHttp's GET builder: added params go to the query string.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpNoBodyParam extends AbstractParam<RxHttpNoBodyParam> implements GetRequest {

    private final HttpUrl.Builder query;

    RxHttpNoBodyParam(String url) {
        super(url);
        query = HttpUrl.get(url).newBuilder();
    }

    public RxHttpNoBodyParam add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            query.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return this;
    }

    @Override
    protected Request.Builder newRequest() {
        return new Request.Builder().url(query.build()).get();
    }
}
