// Stand-in for RxHttp's Param: the request handed to the param-assembly function before it is sent.
package rxhttp.wrapper.param;

public interface Param {

    Param addHeader(String key, String value);
}
