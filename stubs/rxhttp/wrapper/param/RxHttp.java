// Stand-in for RxHttp (the class its compiler generates): static entry points and the global settings.
package rxhttp.wrapper.param;

import com.telmeren.recruit.network.NetWorkLink;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;

public class RxHttp {

    static OkHttpClient client = new OkHttpClient();
    static Function<? super String, String> converter;
    static Function<Param, Param> paramAssembly;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setOnConverter(Function<? super String, String> function) {
        converter = function;
    }

    public static void setOnParamAssembly(Function<Param, Param> function) {
        paramAssembly = function;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(format(url));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(format(url));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(format(url));
    }

    // As the generated class does, a relative URL is put after the @DefaultDomain field.
    private static String format(String url) {
        return url.startsWith("http") ? url : NetWorkLink.baseUrl + url;
    }
}
