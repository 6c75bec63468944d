// Stand-in for the login SDK's packet decoder.
package com.yy.platform.pbtars.channel.codec;

public interface PacketDecoder {
    byte[] decode(byte[] frame);
}
