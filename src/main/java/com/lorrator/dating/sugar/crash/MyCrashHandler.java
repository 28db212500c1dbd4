/*
 * Catches crashes that no other code handles. Once init has installed it as the default handler,
 * an uncaught exception is logged with its stack trace, the trace is passed to MyCrashService in
 * an intent, and the process is killed. The service handles the trace from there.
 */
package com.lorrator.dating.sugar.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.lorrator.dating.sugar.base.CommonAction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.UndeclaredThrowableException;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
  String filename;
  private Context context;

  /**
   * Must run before any crash it should catch; the stored context is what uncaughtException later
   * uses to start the service.
   */
  public void init(Context context) {
    this.context = context;
    Thread.setDefaultUncaughtExceptionHandler(this);

  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {

    Log.e("程序出现异常了", "Thread = " + t.getName() + "\nThrowable = " + e.getMessage());
    String stackTraceInfo = getStackTraceInfo(e);
    Log.e("stackTraceInfo", stackTraceInfo);
    CommonAction.getInstance().OutSign();
    Intent intent;
    //启动服务
    intent = new Intent(context, MyCrashService.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("stackTraceInfo", stackTraceInfo);
    // The process is killed right after the service is started; MyCrashService returns
    // START_REDELIVER_INTENT, so the system can hand it this intent again when it recreates the
    // service.
    context.startService(intent);
    Process.killProcess(Process.myPid());


  }

  /**
   * Prints the full trace, including causes, into a StringWriter and returns it; if printing
   * itself throws, an empty string is returned instead, and the PrintWriter is closed either way.
   */
  private String getStackTraceInfo(final Throwable throwable) {
    PrintWriter pw = null;
    Writer writer = new StringWriter();
    try {
      pw = new PrintWriter(writer);
      throwable.printStackTrace(pw);
    } catch (Exception e) {
      return "";
    } finally {
      if (pw != null) {
        pw.close();
      }
    }
    return writer.toString();
  }

  /**
   * 获取错误信息
   */
  public static String getMessage(Throwable throwable) {
    // Unwraps an UndeclaredThrowableException to report the message of the exception it wraps,
    // giving null when nothing is wrapped; any other throwable reports its own message, which may
    // also be null.
    String result;
    if (throwable instanceof UndeclaredThrowableException) {
      Throwable undeclared = ((UndeclaredThrowableException) throwable).getUndeclaredThrowable();
      result = undeclared != null ? undeclared.getMessage() : null;
    } else {
      result = throwable.getMessage();
    }
    return result;
  }
}
