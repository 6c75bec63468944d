/*
 * File helpers built on FileUtil that check directories and create one. Each method catches any
 * Throwable, logs it and returns a fixed fallback. That fallback is false for the existence and
 * child checks, true for the emptiness check, and false for creation.
 */
package com.obmevel.camera.utils;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public  class ShortVideoFileUtils extends FileUtil{

    static public boolean isDirExist(File dir){
        try{
            if(dir == null || !dir.exists()||!dir.isDirectory() ){
                return  false;
            }else{
                return  true ;
            }
        }catch(Throwable e){
            MLog.error("ShortVideoFileUtils","[isDirExsit] throwable=" +e);
        }
        return  false ;
    }

    static public boolean isDirEmpty(String fileDirPath){
        try{
            // A null path makes the File constructor throw, and the catch then reports the
            // directory as empty.
            File dir = new File(fileDirPath);
            if(isDirExist(dir)) {
                File[] files = dir.listFiles() ;
                // A failed listing that returns null and a directory with zero entries both count
                // as empty.
                if (files == null || files.length <= 0){
                    return  true ;
                }else{
                   return false ;
                }
            }else{
                // A path that is not an existing directory is also reported as empty.
                return  true;
            }
        }catch(Throwable e){
            MLog.error("ShortVideoFileUtils","[isDirContainFile] throwable=" +e);
        }
        return  true ;
    }

    /**
     * 目录下是否有指定名称的文件  只包含它的直接孩子
     */
    static public boolean hasDirectChildFile(File dir, String fileName){
        try{
            if(dir == null || !dir.exists()||!dir.isDirectory() ){
                return  false;
            }else{
               // Only direct children are compared, and their names must match exactly; nested
               // files are never searched.
               File[] chidFiles =  dir.listFiles() ;
                if(chidFiles != null && chidFiles.length > 0) {
                    for(File file : chidFiles){
                        if(file.getName().equals(fileName)) {
                            return  true ;
                        }
                    }
                }else{
                    return  false;
                }
            }
        }catch(Throwable e){
            MLog.error("ShortVideoFileUtils","[hasDirectChildSuffixFile] throwable=" +e);
        }
        // Reached when no child name matched.
        return  false ;
    }

    /**
     * 检查目录是否存在 如果存在就跳过 ； 如果是文件就删除  建立目录
     */
    static public boolean createDirIfAbsent(String dirPath){

        // Only a thrown error turns the result false; the return values of delete and mkdir are
        // not checked.
        boolean result  = true;
        try{
            File dir = new File(dirPath);
            if(dir.exists()){
                if(dir.isDirectory()){

                }else{
                    // An ordinary file at the path is deleted so that a directory can take its
                    // place.
                    dir.delete();
                    dir.mkdir() ;
                }
            }else{
                // mkdir creates only the last path segment, so the parent directories must already
                // exist.
                dir.mkdir() ;
            }
        } catch (Throwable e) {
            MLog.error("ShortVideoFileUtils","[checkCreateFile] throwable=" +e);
            result = false ;
        }
        return  result ;
    }



}
