// Stand-in for RxHttp's request builders: common part. The request goes through the OkHttpClient given to
// RxHttp.init, after the param-assembly function; the body passes the converter and is emitted on Schedulers.io().
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbstractParam<P extends AbstractParam<P>> implements Param {

    protected final String url;
    private final Headers.Builder headers = new Headers.Builder();

    AbstractParam(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    @Override
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    protected abstract Request.Builder newRequest();

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asString().map(s -> new Gson().fromJson(s, type));
    }

    private String execute() throws Exception {
        AbstractParam<?> param = this;
        if (RxHttp.paramAssembly != null) {
            param = (AbstractParam<?>) RxHttp.paramAssembly.apply(this);
        }
        // The body's own type replaces any Content-Type header (OkHttp's bridge interceptor does so).
        Request request = param.newRequest().headers(param.headers.build()).build();
        try (Response response = RxHttp.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            String body = response.body().string();
            return RxHttp.converter == null ? body : RxHttp.converter.apply(body);
        }
    }
}
