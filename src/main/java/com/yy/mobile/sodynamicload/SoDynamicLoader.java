/*
 * Wraps native library loading. When the switch is on and a directory is set, the library named
 * "stackblur" is loaded from that directory by full path; any other name, or any name while the
 * switch is off or the directory empty, goes straight to System.loadLibrary. If the file is
 * missing or System.load throws, it falls back to System.loadLibrary. On the stackblur path each
 * attempt reports a "loadso" map through the submitter set by setStatsSubmiter, and failed
 * fallbacks also record the calling class loader and where the .so sits under the app's lib
 * folder.
 */
package com.yy.mobile.sodynamicload;

import android.content.Context;
import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 对原生的 System.loadLibrary 进行了一层封装，开关打开时
 * stackblur 库优先从指定的目录中加载
 */
public class SoDynamicLoader {

    private static boolean sSwitch;
    private static String sDir;
    private static IStatsSubmiter sStatsSubmiter;

    /**
     * Both values are read on every loadSo call, so they must be set before the first load they
     * should affect.
     */
    public static void setData(String dir, boolean switch1) {
        sSwitch = switch1;
        sDir = dir;
    }

    public static void setStatsSubmiter(IStatsSubmiter statsSubmiter) {
        sStatsSubmiter = statsSubmiter;
    }

    public static void loadSo(String name) {
        if (sSwitch && !StringUtils.isEmpty(sDir)) {
            if (!"stackblur".equals(name)) {
                // Names other than stackblur skip stats reporting entirely.
                System.loadLibrary(name);
                return;
            }
            String fileName = getSoFullName(name);
            File file = new File(sDir, fileName);
            // A missing file, or a directory with that name, goes to the reporting fallback
            // without a type 2 record.
            if (!file.exists() || !file.isFile()) {
                loadLibrary(name);
                return;
            }
            try {
                System.load(file.getPath());
                // Type 2 marks a load from the configured directory by absolute path.
                addLoadSoStatics(2, name, true, null);
            } catch (Throwable e) {
                addLoadSoStatics(2, name, false, e);
                // After a failed direct load the system search path is tried; a failure there
                // propagates to the caller.
                loadLibrary(name);
            }
        } else {
            System.loadLibrary(name);
        }
    }

    private static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            addLoadSoStatics(1, name, true, null);
        } catch (Throwable th) {
            addLoadSoStatics(1, name, false, th);
            // Rethrown after reporting so the caller still sees the load failure.
            throw th;
        }
    }



    public static void addLoadSoStatics(int type, String name, boolean success, Throwable th) {
        // Keys: res is "1" or "0", name is the short library name, and lot is the load type (1 for
        // the system search, 2 for the configured directory).
        Map<String, String> sb = new HashMap<>(12);
        sb.put("res", success ? "1" : "0");
        sb.put("name", name);
        sb.put("lot", String.valueOf(type));
        if (!success) {
            if (th != null) {
                String exception = th.toString();
                // Exception text is capped at 250 characters.
                if (exception.length() > 250) {
                    exception = exception.substring(0, 250);
                }
                sb.put("exc", exception);
            }
            if (type == 1) {
                try {
                    ClassLoader paramCl = null;
                    // Reflective lookup of the runtime's calling class loader; any failure is only
                    // logged, so the report is still sent.
                    Method method = Class.forName("dalvik.system.VMStack").getMethod("getCallingClassLoader", (Class)null);
                    if (method != null) {
                        paramCl = (ClassLoader) method.invoke(null, (Object)null);
                    }
                    if (paramCl != null) {
                        sb.put("path", paramCl.getClass().getName());
                    }
                } catch (Throwable e) {
                    Log.e("SoDynamicLoader", "Empty Catch on addLoadSoStatics", e);
                }
                // sopath is the directory holding lib<name>.so under the app's lib folder, or
                // empty when it is not found.
                if (BasicConfig.getInstance().getAppContext() != null) {
                    String soFullName = SoDynamicLoader.getSoFullName(name);
                    String soPath = findSoInLibDir(soFullName);
                    sb.put("sopath",soPath != null ? soPath : "");
                }
            }
        }
        addStats("loadso", sb);
    }

    public static String getSoFullName(String name) {
        // E.g. "stackblur" gives "libstackblur.so".
        return "lib"+ name +".so";
    }

    private static String findSoInLibDir(String paramName) {
        Context app = BasicConfig.getInstance().getAppContext();
        if (app == null) {
            return null;
        }
        String libDir;
        // Only the parent of the private "lib" directory is used, and appending "lib" gives a
        // sibling lib folder in the same data directory.
        File libDir2 = app.getDir("lib", 0);
        libDir = libDir2.getParent() + File.separator + "lib";
        return findFileInDir(new File(libDir), paramName);
    }

    /**
     * Depth-first search that returns the path of the directory directly containing a regular file
     * with the given name, or null; entries are visited in listFiles order and the first hit wins.
     */
    private static String findFileInDir(File parentDir, String name) {
        String result = null;
        if (parentDir != null) {
            if (parentDir.exists() && parentDir.isDirectory()) {
                File[] subFiles = parentDir.listFiles();
                if (subFiles != null) {
                    if (subFiles.length > 0) {
                        File[] fileList = subFiles;
                        int count = subFiles.length;
                        for (int i = 0; i < count; i++) {
                            File subFile = fileList[i];
                            if (subFile != null) {
                                if (subFile.exists()) {
                                    if (StringUtils.equal(subFile.getName(), name)) {
                                        if (subFile.isFile()) {
                                            return parentDir.getPath();
                                        }
                                    }
                                    if (subFile.isDirectory()) {
                                        result = findFileInDir(subFile, name);
                                        if (result != null) {
                                            return result;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stats are dropped silently when no submitter has been set.
     */
    public static void addStats(String type, Map<String, String> sb) {
        if (sStatsSubmiter != null) {
            sStatsSubmiter.addStats(type, sb);
        }
    }
}
