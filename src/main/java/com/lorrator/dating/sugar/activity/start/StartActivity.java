/*
 * Start screen that either logs the user in with saved credentials or moves on to SplashActivity1.
 * initView subscribes to the "spaclshget" LiveDataBus channel, and any value posted there opens
 * the splash screen and finishes this one. It then checks notifications: if they are enabled, if
 * the dialog is cancelled, or once the settings screen returns, InitSp runs. InitSp posts to the
 * channel after two seconds when no login info is stored; otherwise login runs and opens
 * MainActivity on success, or posts to the channel after two seconds on failure. initPermission is
 * a separate entry that also ends in InitSp once permissions are granted.
 */
package com.lorrator.dating.sugar.activity.start;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.lorrator.dating.sugar.utils.LoginUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.jiguang.IMHelper;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {

  @Override
  public int intiLayout() {
    return R.layout.activity_start;
  }

  @Override
  public void initView() {
    ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
    // The posted value is ignored, so any post, such as "0", triggers the move to SplashActivity1
    // with no transition animation.
    LiveDataBus.get().with("spaclshget", String.class).observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String bean) {
        startActivity(new Intent(StartActivity.this, SplashActivity1.class));
        StartActivity.this.finish();
        StartActivity.this.overridePendingTransition(0, 0);
      }
    });
    checkNotifySetting();
  }

  @Override
  public void initData() {

  }


  private void checkNotifySetting() {
    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
      InitSp();
    } else {
      // The dialog is not cancelable, so the user must pick a button. Cancel goes straight to
      // InitSp, and the enable button reaches it through onActivityResult with request code 1000.
      new AlertDialog.Builder(this)
              .setTitle("提示")
              .setMessage("还没有开启通知权限，点击去开启")
              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  InitSp();
                }
              })
              .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  try {
                    //直接跳转到应用通知设置的代码：
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // Sends the package name and uid under the platform extras and also under the
                    // plain "app_package" and "app_uid" keys.
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivityForResult(intent, 1000);
                  } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1000);
                  }
                }
              }).setCancelable(false).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result code is not checked, so InitSp runs whether or not the user turned notifications
    // on.
    if (requestCode == 1000) {
      InitSp();
    }
  }

  public void initPermission(String[] permission, String title, String content) {

    // From Android 6.0 on, permissions are granted at runtime, so only the ones not yet granted
    // are requested; if none are missing, InitSp runs at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //动态获取权限
      List<String> mPermissionlist = new ArrayList<>();
      for (int i = 0; i < permission.length; i++) {
        if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
          mPermissionlist.add(permission[i]);//添加还未授予的权限
        }
      }
      //申请权限
      if (!mPermissionlist.isEmpty()) {//有权限没有通过，需要申请
        startRequestPermission(mPermissionlist);
      } else {
        InitSp();
      }
    } else {
      //说明是Android6.0之前的版本，不需要动态获取权限
      InitSp();
    }
  }

  private void startRequestPermission(List<String> mPermissionlist) {
    if (!mPermissionlist.isEmpty()) {
      // Request code 1 is the one onRequestPermissionsResult matches.
      ActivityCompat.requestPermissions(this, mPermissionlist.toArray(new String[mPermissionlist.size()]), 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
        // InitSp is called at most once, from the loop pass for the last entry, and only when that
        // entry is granted. For results [granted, granted] it runs at i = 1; with a denied last
        // entry the screen does not move on.
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
            if (i == (grantResults.length - 1)) {
              InitSp();
            }
          }
        }
      }
    }
  }


  private void InitSp() {
    // A missing or empty stored login value counts as logged out.
    String user = (String) SharedPreferencesUtil.getData("key_login_user_info_login", "");
    if (user == null || "".equals(user)) {
      // Waits 2000 ms off the main thread, then posts to the channel; postValue hands the value to
      // the observer on the main thread.
      new Thread() {
        @Override
        public void run() {
          super.run();
          try {
            sleep(2000);
            LiveDataBus.get().with("spaclshget").postValue("0");
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }.start();
    } else {
      login();
    }
  }

  private void login() {
    // The saved email and password are passed to LoginUtils as they are.
    final String email = (String) SharedPreferencesUtil.getData("email", "");
    String password = (String) SharedPreferencesUtil.getData("pass", "");
    email.contains("@");
    LoginUtils loginUtils = new LoginUtils();
    loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
      @Override
      public void showtv(String context) {
        Toast.makeText(StartActivity.this,context,Toast.LENGTH_LONG).show();
      }

      @Override
      public void end(final String nickName, final String imgpath) {
        // On success the nickname and image path go to MainActivity as extras, with a slide-left
        // transition.
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        intent.putExtra("nickName",nickName);
        intent.putExtra("imgpath",imgpath);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        StartActivity.this.finish();
      }

      @Override
      public void faild() {
        // A failed login falls back to the same two-second delay and splash route as having no
        // stored user.
        new Thread() {
          @Override
          public void run() {
            super.run();
            try {
              sleep(2000);
              LiveDataBus.get().with("spaclshget").postValue("0");
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }.start();
      }
    });
    loginUtils.login(this, email, password);


  }


  private void loginIm(String username, String password, final String nickName, final String imgpath) {
    // MainActivity opens whatever the IM login result is; success and Msg are not read.
    IMHelper.login(username, password, new IMHelper.IMlistListener() {
      @Override
      public void result(boolean success, String Msg) {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        intent.putExtra("nickName",nickName);
        intent.putExtra("imgpath",imgpath);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        StartActivity.this.finish();
      }
    });
  }
}
