// Stand-in for RxHttp's DeleteRequest marker interface.
package rxhttp.wrapper.param;

public interface DeleteRequest {
}
