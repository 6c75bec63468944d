// Stand-in for ShareSDK's cn.sharesdk.whatsapp.WhatsAppClientNotExistException (the platform SDK is not linked):
// thrown when the WhatsApp app is not installed.
package cn.sharesdk.whatsapp;

public class WhatsAppClientNotExistException extends RuntimeException {
    public WhatsAppClientNotExistException() {
        super("WhatsApp client not exist");
    }
}
