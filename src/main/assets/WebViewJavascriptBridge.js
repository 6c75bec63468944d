/*
 * The page's side of the wvJSBridgeObject bridge, injected by WVJSBridgeClient when a page finishes loading.
 * Page to app: WebViewJavascriptBridge.callHandler(name, data, callback) queues {handlerName, data, callbackId}
 * and signals wvjbscheme://__WVJB_QUEUE_MESSAGE__; the app then calls WebViewJavascriptBridge._fetchQueue(),
 * which hands the queued messages, joined by __WVJB_MESSAGE_SEPERATOR__, to wvJSBridgeObject.javaScriptMessageBridge.
 * App to page: dispatchMsgToJs(json) carries either a reply {responseId, responseData} or a call
 * {handlerName, data, callbackId} to a handler the page registered with registerHandler.
 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }

    var SEPARATOR = '__WVJB_MESSAGE_SEPERATOR__';
    var QUEUE_URL = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
    var sendQueue = [];
    var handlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;

    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);

    function send(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'js_CB_' + (uniqueId++);
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendQueue.push(JSON.stringify(message));
        messagingIframe.src = QUEUE_URL;
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        send({ handlerName: handlerName, data: data }, responseCallback);
    }

    function fetchQueue() {
        var messages = sendQueue.join(SEPARATOR);
        sendQueue = [];
        if (messages) {
            window.wvJSBridgeObject.javaScriptMessageBridge(messages);
        }
    }

    function dispatchMsgToJs(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var responseCallback = responseCallbacks[message.responseId];
            if (responseCallback) {
                delete responseCallbacks[message.responseId];
                responseCallback(message.responseData);
            }
            return;
        }
        var callbackId = message.callbackId;
        var handler = handlers[message.handlerName];
        if (!handler) {
            window.wvJSBridgeObject.onJsHandlerNotFound(callbackId || '', message.handlerName);
            return;
        }
        handler(message.data, function (responseData) {
            if (callbackId) {
                send({ responseId: callbackId, responseData: responseData === undefined ? null : responseData });
            }
        });
    }

    window.dispatchMsgToJs = dispatchMsgToJs;
    window.WebViewJavascriptBridge = {
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: fetchQueue
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady', false, false);
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
