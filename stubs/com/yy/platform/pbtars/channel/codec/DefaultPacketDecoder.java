// Stand-in for the login SDK's default decoder: frames are the packets themselves.
package com.yy.platform.pbtars.channel.codec;

public class DefaultPacketDecoder implements PacketDecoder {
    @Override
    public byte[] decode(byte[] frame) {
        return frame;
    }
}
