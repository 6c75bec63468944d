/*
 * Turns a host into a list of IP address strings in random order. A literal IP address comes back
 * as the only entry, with no lookup. Any other host is resolved through the system resolver, every
 * resulting address is saved to a preference store, and the list is then shuffled. A failed lookup
 * is logged and gives an empty list. ResolveHostTask runs resolveHost as a Runnable but throws
 * away its result.
 */
package com.melvirex.duowan.mobile.framework;

import com.melvirex.duowan.mobile.utils.IpAddressUtil;
import com.melvirex.duowan.mobile.utils.PreferenceStore;
import com.melvirex.duowan.mobile.utils.StringUtils;
import com.yy.pushsvc.util.PushLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ServerAddrManager {
    /**
     * Seeded from the current time, and shared by every shuffle call.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    
    private enum ENTRY {
        NET_ADDRESS_CACHE,
    }

    /**
     * Builds a new list that holds each element once, in random order. It draws random indices and
     * rejects any that are already used, so late picks may retry many times. A null input gives an
     * empty list.
     */
    public static <T> List<T> shuffle(List<T> list) {
        List<T> result = new ArrayList<T>();

        if (null != list) {
            int size = list.size();
            Set<Integer> indexList = new HashSet<Integer>();
            for (int i = 0; i < list.size(); ++i) {
                boolean add = false;
                do {
                    // With three elements and two already taken, this loop keeps drawing until it
                    // hits the one free index.
                    Integer indx = random.nextInt(size);

                    add = indexList.add(indx);
                    if (add) {
                        result.add(list.get(indx));
                    }
                } while (!add);
            }
        }

        return result;
    }

    private PreferenceStore storage = new PreferenceStore();

    /**
     * Joins the addresses into one string, ending each with a semicolon, and saves it under a
     * single key. For addresses A and B it stores "A;B;".
     */
    public void cacheAddresses(List<InetAddress> addresses) {
        StringBuilder sb = new StringBuilder();
        for (InetAddress addr : addresses) {
            sb.append(IpAddressUtil.addressToString(addr.getAddress()));
            sb.append(';');
        }
        storage.saveString(ENTRY.NET_ADDRESS_CACHE, sb.toString());

    }

    public List<String> resolveHost(String host) {
        List<String> addrList = new ArrayList<String>();

        if (StringUtils.isIpAddress(host)) {
            addrList.add(host);
        } else {
            try {
                List<InetAddress> tempAddrList = Arrays.asList(InetAddress.getAllByName(host));

                // The cache is written before the list is shuffled, so it keeps the resolver's
                // order.
                cacheAddresses(tempAddrList);

                for (InetAddress addr : tempAddrList) {
                    addrList.add(IpAddressUtil.addressToString(addr.getAddress()));
                }

                addrList = shuffle(addrList);
            } catch (UnknownHostException e) {
                PushLog.inst().log("getInetAddress fail " + e.getMessage());
            }
        }
        return addrList;
    }

    static class ResolveHostTask implements Runnable {
        ServerAddrManager manager;
        String host;

        @Override
        public void run() {
            manager.resolveHost(host);
        }
    }
}
