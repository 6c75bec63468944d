// Stand-in for the login SDK's packet codec factory, handed to the channel in place of a server
// config provider (it gives none, so the channel keeps its default configs).
package com.yy.platform.pbtars.channel.codec;

import com.yy.platform.pbtars.util.config.ServerConfigProvider;

public interface CodecFactory extends ServerConfigProvider {
    PacketDecoder createDecoder();

    PacketEncoder createEncoder();
}
