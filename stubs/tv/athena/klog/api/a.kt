// Stand-in for KLog under its shrunk name (outside SDK): a(tag,fmt,args)=verbose, b=info, c=debug, d=warn,
// a(tag,fmt,throwable,args)=error; each delegates to KLog.
package tv.athena.klog.api

object a {
    @JvmStatic fun a(tag: String, format: String, vararg args: Any?) = KLog.verbose(tag, format, *args)
    @JvmStatic fun a(tag: String, msg: () -> Any?) = KLog.write(LogLevel.verbose(), tag, msg().toString(), null)
    @JvmStatic fun b(tag: String, format: String, vararg args: Any?) = KLog.info(tag, format, *args)
    @JvmStatic fun c(tag: String, format: String, vararg args: Any?) = KLog.debug(tag, format, *args)
    @JvmStatic fun d(tag: String, format: String, vararg args: Any?) = KLog.warn(tag, format, *args)
    @JvmStatic fun a(tag: String, format: String, tr: Throwable?, vararg args: Any?) = KLog.error(tag, format, tr, *args)
}
