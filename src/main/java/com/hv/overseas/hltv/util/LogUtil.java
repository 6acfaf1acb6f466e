/*
 * Routes log messages by a single level. LogClose and LogReport drop them, LogFile hands them to
 * FileLogger, and LogDebug records the caller's tag in a per-thread holder. The level starts at
 * LogClose and nothing in this class reassigns it, so every call takes the LogClose case.
 * logDefault prefixes the message and delegates to logWithPrefix.
 */
package com.hv.overseas.hltv.util;

import android.text.TextUtils;

public class LogUtil {


    /**
     * Each thread keeps its own last tag, starting from star_mobile:, so a tag set on one thread
     * does not affect another.
     */
    private static ThreadLocal<String> tagHolder = new ThreadLocal<String>(){
        @Override
        protected String initialValue() {
            return "star_mobile:";
        }
    };

    private static enum LogLevel{
        LogFile, LogDebug, LogClose, LogReport;
    }

    /**
     * Changing this initializer is the only shown way to switch modes; LogFile makes every method
     * write through FileLogger.
     */
    private static LogLevel level = LogLevel.LogClose;

    public static void log(String msg){
        switch(level){
            case LogClose:
                //do nothing
                break;
            case LogReport:
                break;


            case LogDebug:
                new StringBuilder().append("star_mobile:").append(msg);
                break;

            case LogFile:
                // File mode writes the plain message with a null first argument, since log takes
                // no tag.
                FileLogger.getInstance().writeLog(null, msg);
                break;
        }

    }

    /**
     * 输出log，并加上可记忆tag
     * @param tag 可记忆的tag
     * @param msg message
     */
    public static void logWithTag(String tag, String msg){
        switch(level){
            case LogClose:
                //do nothing
                break;
            case LogReport:
                break;


            case LogDebug:
                // The tag is stored only when it differs from the thread's current one, so
                // repeated calls with the same tag leave the holder untouched.
                if (!TextUtils.equals(tagHolder.get() , tag)) {
                    tagHolder.set(tag);
                }
                String tag1 = tagHolder.get();
                new StringBuilder().append("star_mobile:").append(msg);
                break;

            case LogFile:
                FileLogger.getInstance().writeLog(null, msg);
                break;
        }

    }

    /**
     * 输出log，并加上可记忆tag
     * @param tag 可记忆的tag
     * @param msg message
     */
    public static void logWithPrefix(String tag, String msg){

        switch(level){
            case LogClose:
                //do nothing
                break;
            case LogReport:
                break;


            case LogDebug:
                if (!TextUtils.equals(tagHolder.get() , tag)) {
                    tagHolder.set(tag);
                }
                String tag1 = tagHolder.get();
                new StringBuilder().append("star_mobile:").append(msg);
                break;

            case LogFile:
                // File mode joins tag and message with an underscore; for example, tag net and
                // message ok become net_ok.
                FileLogger.getInstance().writeLog(null, tag +"_"+msg);
                break;
        }

    }

    /**
     * 记住tag；文件模式下写入message
     * @param tag 可记忆的tag
     * @param msg message
     */
    public static void setTag(String tag, String msg){
        switch(level){
            case LogClose:
                //do nothing
                break;
            case LogReport:
                break;
            case LogDebug:
                if (!TextUtils.equals(tagHolder.get() , tag)) {
                    tagHolder.set(tag);
                }
                String tag1 = tagHolder.get();
                break;

            case LogFile:
                // In file mode only the message and a trailing underscore are written, and the tag
                // is left out.
                FileLogger.getInstance().writeLog(null, msg +"_");
                break;
        }

    }

    public static void logDefault(String msg){
        // The star_mobile: prefix goes into both tag and message, so file mode writes
        // star_mobile:_star_mobile: followed by msg.
        logWithPrefix("star_mobile:" , "star_mobile:" + msg);
    }

    /**
     * 输出log，并加上可记忆tag
     * @param tag 可记忆的tag
     * @param msg message
     */
    public static void logTaggedMessage(String tag, String msg){

        switch(level){
            case LogClose:
                //do nothing
                break;
            case LogReport:
                break;


            case LogDebug:
                if (!TextUtils.equals(tagHolder.get() , tag)) {
                    tagHolder.set(tag);
                }
                String tag1 = tagHolder.get();
                new StringBuilder().append("star_mobile:").append(msg);
                break;

            case LogFile:
                FileLogger.getInstance().writeLog(null, tag +"_"+msg);
                break;
        }

    }

}
