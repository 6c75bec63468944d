package com.obmevel.basesdk.core;

/**
 * @Description: 组件:ICoreClient: 每个Client代表域内广播的一种目标类型，例如IClient代表所有Core和Frag/Activity，避免域内全名单广播。
 */
public interface ICoreClient {
}
