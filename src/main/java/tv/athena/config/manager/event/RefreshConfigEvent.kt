package tv.athena.config.manager.event

import tv.athena.core.bus.BusEvent

/***
 * 刷新所有通过ConfigManager注册过的AppId下的配置
 */
class RefreshConfigEvent : BusEvent
