// Stand-in for the login SDK's default encoder: packets go out as they are.
package com.yy.platform.pbtars.channel.codec;

public class DefaultPacketEncoder implements PacketEncoder {
    @Override
    public byte[] encode(byte[] packet) {
        return packet;
    }
}
