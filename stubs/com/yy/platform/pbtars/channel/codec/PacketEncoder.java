// Stand-in for the login SDK's packet encoder.
package com.yy.platform.pbtars.channel.codec;

public interface PacketEncoder {
    byte[] encode(byte[] packet);
}
