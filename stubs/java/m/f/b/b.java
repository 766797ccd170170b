/*
 * Stand-in for RxHttp's cache modes (RxHttp is not served on Maven Central): the one mode the app
 * sets, use the network and read the cache when the request fails.
 */
package m.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
