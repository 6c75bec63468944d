/*
 * Holds a server host and port. toString gives the host, then "; port:" and the port number.
 */
package com.melvirex.duowan.mobile.framework;

public class ServerEndpoint {

    public static class ServerAddress {
        /**
         * 地址名称
         */
        public String host;

        /**
         * 端口
         */
        public int port;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(host);
            sb.append("; port:");
            sb.append(port);
            return sb.toString();
        }
    }

}
