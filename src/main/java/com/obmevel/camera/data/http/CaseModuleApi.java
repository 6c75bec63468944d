/*
 * Declares the Retrofit GET endpoints for the case-module list, per-album alarms and the official
 * push switch, each returning an RxJava Observable of a response bean. All parameters travel as
 * query strings, including for add, edit and remove, so none of these calls sends a body.
 */
package com.obmevel.camera.data.http;

import com.obmevel.camera.data.bean.AlarmListPushResp;
import com.obmevel.camera.data.bean.AlarmPushResp;
import com.obmevel.camera.data.bean.CaseModuleInfoResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  Server的接口网址
 */

public interface CaseModuleApi {

    // 获取内容
    @GET("caseMudule/listCaseModule")
    Observable<CaseModuleInfoResp> getCaseModuleListResp();

    /**
     * Edit and add take the same seven query parameters in the same order; hour and minute are
     * plain ints, with no range check at this layer.
     */
    @GET("alarm/editAlarm")
    Observable<AlarmPushResp> editAlarmResp(
            @Query("albumId") long albumId,
            @Query("albumName") String albumName,
            @Query("cycle") String cycle,
            @Query("dayOfMonth") int dayOfMonth,
            @Query("dayOfWeek") int dayOfWeek,
            @Query("hour") int hour,
            @Query("minute") int minute);

    @GET("alarm/getAlarm")
    Observable<AlarmPushResp> getAlarmResp(@Query("albumId") long albumId);

    /**
     * Shares the getAlarm path with getAlarmResp but sends an albumIds string and parses a list
     * reply instead of a single one.
     */
    @GET("alarm/getAlarm")
    Observable<AlarmListPushResp> getAlarmsResp(@Query("albumIds") String albumIds);

    @GET("alarm/addAlarm")
    Observable<AlarmPushResp> addAlarmResp(
            @Query("albumId") long albumId,
            @Query("albumName") String albumName,
            @Query("cycle") String cycle,
            @Query("dayOfMonth") int dayOfMonth,
            @Query("dayOfWeek") int dayOfWeek,
            @Query("hour") int hour,
            @Query("minute") int minute);

    @GET("alarm/removeAlarm")
    Observable<AlarmPushResp> removeAlarmResp(@Query("albumId") long albumId);


    @GET("push/getOfficialPushStatus")
    Observable<AlarmPushResp> getOfficialPushStatusResp();


    /**
     * Retrofit turns the boolean into its string form, so the query carries true or false.
     */
    @GET("push/setOfficialPush")
    Observable<AlarmPushResp> setOfficialPushResp(@Query("status") boolean status);


}
