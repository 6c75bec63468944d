// Stand-in for ShareSDK's cn.sharesdk.instagram.InstagramClientNotExistException (the platform SDK is not linked):
// thrown when the Instagram app is not installed.
package cn.sharesdk.instagram;

public class InstagramClientNotExistException extends RuntimeException {
    public InstagramClientNotExistException() {
        super("Instagram client not exist");
    }
}
