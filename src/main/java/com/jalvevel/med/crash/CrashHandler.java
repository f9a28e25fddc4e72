/*
 * Installs a process-wide handler for uncaught exceptions. It shows a toast, waits two seconds,
 * schedules a relaunch of LaunchActivity through AlarmManager, then kills the process. init must
 * run with a Context before any crash, since the toast and the restart both use it.
 */
package com.jalvevel.med.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jalvevel.med.launch.LaunchActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe: 自定义错误处理器
 * 捕获所有未被捕获的异常，提示用户后重启应用。
 * 当我们开启的线程中有未捕捉的异常时，JVM就会去调用实现了Thread.UncaughtExceptionHandler的接口方法
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;       //系统默认的 UncaughtException 处理类
    /**
     * Eager singleton; the private constructor leaves getInstance as the only way to reach it.
     */
    private static CrashHandler instance = new CrashHandler();    //CrashHandler实例
    private Context context;                                      //程序的 Context 对象
    private Map<String, String> infos = new HashMap<String, String>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化，注册Context对象，
     * 获取系统默认的UncaughtException处理器，
     * 设置该CrashHandler为程序的默认处理器
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用 uncaughtException 方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常，ex可以拿到异常的详细信息
     *
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null exception, so only then does the previous
        // handler run; if there is none, even a null exception takes the restart path.
        if (!handleException(ex) && defaultHandler != null) {
            //如果自定义的没有处理设置，则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Gives the toast thread time to display before the process is killed.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.d("CrashHandler", "error:", e);
            }

            /* restart APP */
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager holds this relaunch outside the process, so it still fires after the
            // kill below.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent); // 重启应用

            //退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理，使用Toast提示用户
     *
     * @param ex
     * @return true：如果处理了该异常信息； 否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        //使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper thread, so this new thread prepares its own and loops until
                // the process is killed.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        return true;
    }

}
