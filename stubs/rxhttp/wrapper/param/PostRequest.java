// Stand-in for RxHttp's PostRequest marker interface.
package rxhttp.wrapper.param;

public interface PostRequest {
}
