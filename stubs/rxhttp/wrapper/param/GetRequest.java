// Stand-in for RxHttp's GetRequest marker interface.
package rxhttp.wrapper.param;

public interface GetRequest {
}
