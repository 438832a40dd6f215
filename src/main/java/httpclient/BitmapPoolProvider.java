/*
 * Exposes one shared BitmapPool instance as the DEFAULT constant.
 */
package httpclient;

public interface BitmapPoolProvider {
    BitmapPool DEFAULT = new BitmapPool();
}
