// Stand-in for RxHttp's PutRequest marker interface.
package rxhttp.wrapper.param;

public interface PutRequest {
}
