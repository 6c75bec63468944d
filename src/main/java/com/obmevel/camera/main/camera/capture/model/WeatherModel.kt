/*
 * Keeps one shared weather Channel that other code reads through the channel property.
 * startWeatherUpdates checks the location provider's current cache, and a type of 666 builds the
 * channel at once. Otherwise it subscribes to LocationCacheEntry events on the RxBus, and
 * LocationReceiver handles the first one on the io scheduler. The channel and subscription fields
 * are object-level state shared by both paths.
 */
package com.obmevel.camera.main.camera.capture.model

import com.obmevel.baseapi.location.LocationCache
import com.obmevel.baseapi.location.LocationCacheEntry
import com.obmevel.baseapi.location.LocationCacheProvider
import com.obmevel.basesdk.RxBus
import com.obmevel.basesdk.core.CoreManagerBase
import com.obmevel.basesdk.util.TaskIdGenerator
import com.obmevel.camera.main.camera.capture.d.WeatherRepository
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

object WeatherModel {
    /**
     * Stays null until buildChannel runs, and the channel may be set from an io thread rather than
     * the caller's.
     */
    var channel: Channel? = null

    /**
     * Set only when no usable cache exists at start; LocationReceiver disposes it after the first
     * entry arrives.
     */
    private var subscription: Disposable? = null

    /**
     * 开始更新天气信息
     */
    fun startWeatherUpdates() {
        MLog.info("WeatherModel", "get weather in period start")

        val locationCache = CoreManagerBase.getCore(LocationCacheProvider::class.java).getLocationCache()
        // A null cache, or any type other than 666, falls through to waiting for a bus event.
        if (locationCache != null && locationCache.type == 666){
            buildChannel(locationCache)
        }else {
            // observeOn moves delivery to the io scheduler, so LocationReceiver and buildChannel
            // run off the calling thread.
            subscription = RxBus.getDefault().observe(LocationCacheEntry::class.java)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(LocationReceiver)
        }
    }

    /**
     * Reads city, country and province from the provider's current cache rather than from the
     * locationCache argument. Units, wind, atmosphere, astronomy, condition and item are built
     * from fixed strings, so every built channel carries the same readings.
     */
    private fun buildChannel(locationCache: LocationCache) {
        val locationCore = CoreManagerBase.getCore(LocationCacheProvider::class.java).getLocationCache()
        val units = Units("mi", "in", "mph", "F")
        val location = Location(locationCore.city, locationCore.country, locationCore.province)
        val wind = Wind("77", "135", "11")
        val atmosphere = Atmosphere("94", "1006.0", "0", "11.1")
        val astronomy = Astronomy("6:9 am", "6:45 pm")
        val condition = Condition("4", "Fri, 31 Aug 2018 06:00 PM CST", "78", "Thunderstorms")
        val item = Item("Conditions for Guangzhou, Guangdong, CN at 06:00 PM CST",
                "23.107389", "113.267616",
                "http://us.rd.yahoo.com/dailynews/rss/weather/Country__Country/*https://weather.yahoo.com/country/state/city-2161838/",
                "Fri, 31 Aug 2018 06:00 PM CST", condition)
        channel = Channel("Yahoo! Weather - Guangzhou, Guangdong, CN",
                "http://us.rd.yahoo.com/dailynews/rss/weather/Country__Country/*https://weather.yahoo.com/country/state/city-2161838/",
                "Yahoo! Weather for Guangzhou, Guangdong, CN", "en-us", "Fri, 31 Aug 2018 06:35 PM CST",
                units, location, wind, atmosphere, astronomy, item)
    }

    private object PeriodicLocationRequest : Function<Long, Observable<LocationCacheEntry>> {
        override fun apply(it: Long): Observable<LocationCacheEntry> {
            val taskId = TaskIdGenerator.getInstance().next()
            CoreManagerBase.getCore(LocationCacheProvider::class.java).findLocationCache(taskId, 3)

            return RxBus.getDefault().observe(LocationCacheEntry::class.java)
        }
    }

    private object LocationReceiver : Consumer<LocationCacheEntry> {
        override fun accept(it: LocationCacheEntry) {
            MLog.info("WeatherModel", "receive location")
            val locationCache = it.locationCache
            // Only an entry with type 666 builds the channel; any other type is ignored.
            if (locationCache.type == 666) {
                buildChannel(locationCache)
            }
            // Runs even when the type did not match, so only the first delivered entry is ever
            // examined.
            subscription?.dispose()
        }

    }

    private object ChannelFetcher : Function<LocationCacheEntry, Observable<Channel>> {
        override fun apply(it: LocationCacheEntry): Observable<Channel> {
            val cache = it.locationCache
            return WeatherRepository.getWeather(cache.city, cache.country)
        }
    }

    private object ChannelLogger : Consumer<Channel> {
        override fun accept(it: Channel) {
            MLog.info("WeatherModel", "get weather in period [code:${it.item.condition.code}]")
            WeatherModel.channel = it
        }
    }
}
