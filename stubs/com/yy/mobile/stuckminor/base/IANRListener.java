// Stand-in for the YY SDK's stall monitor: told the stack of a thread that stopped answering.
package com.yy.mobile.stuckminor.base;

public interface IANRListener {
    void anrStack(String stack);
}
