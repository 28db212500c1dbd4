/*
 * Shows a saved crash log to the user. initView reads the file named by the intent's filename
 * extra from the crashLog folder under the app's external data directory into fileTxt. The look
 * button then opens a popup over a dimmed window showing that text, which can be copied to the
 * clipboard. The close button finishes the screen and ends the process.
 */
package com.lorrator.dating.sugar.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Process;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.MyApplication;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyCrashActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.showlayout)
  LinearLayout showlayout;
  String fileTxt;
  String filename;
  /**
   * Built when the activity object is created, from the external storage root, Android/data, the
   * application's package name and crashLog; MyCrashService builds the identical path for its
   * upload, so the two must stay in step.
   */
  private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog";

  @Override
  public void initView() {

    // The intent must carry a filename extra; if it is absent, the File(File, String) constructor
    // below throws NullPointerException.
    filename = getIntent().getStringExtra("filename");
    File file = new File(logFilePath);

    File f = new File(file, filename);

    // fileTxt is filled here, before any click, and both the popup and the copy button use it; it
    // stays empty when the file cannot be read.
    fileTxt = getFileContent(f);
  }

  @Override
  public void initData() {

  }

  @Override
  public int intiLayout() {
    return R.layout.activity_crash;
  }

  @Override
  protected void onDestroy() {

    super.onDestroy();
  }

  /**
   * Returns the whole file as UTF-8 text with a newline after each line, so two lines a and b give
   * a, newline, b, newline. A directory or a name not ending in txt yields an empty string. A
   * missing file is logged and also yields empty, while a read error partway through keeps the
   * lines read so far.
   */
  private String getFileContent(File f) {
    String readStr = "";
    if (!f.isDirectory()) {
      if (f.getName().endsWith("txt")) {
        // try-with-resources closes the file stream on every path, which releases the underlying
        // file for the reader chain wrapped around it.
        try (InputStream instream = new FileInputStream(f)) {
          InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
          BufferedReader buffreader = new BufferedReader(inputreader);
          String line = "";
          while ((line = buffreader.readLine()) != null) {
            readStr += line + "\n";
          }
        } catch (FileNotFoundException e) {
          Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
          Log.d("TestFile", e.getMessage());
        }
      }
    }
    return readStr;
  }

  /**
   * Sets the whole window's alpha, from 0 to 1; the popup uses 0.6 to dim the activity, and the
   * dismiss listener puts it back to 1.
   */
  public void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha;
    getWindow().setAttributes(lp);
  }

  /**
   * Restores full window opacity whenever the popup closes, whether by one of its buttons or by a
   * tap outside it.
   */
  class poponDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
      backgroundAlpha(1f);
    }
  }

  // 显示崩溃日志弹窗
  private void PopWindowspop(View view, String text)
  {
    //加载弹出框的布局
    View contentView = LayoutInflater.from(this).inflate(R.layout.pop_crash_tv, null);

    TextView tv = contentView.findViewById(R.id.tv);
    // Lets the text view scroll, so a trace longer than the popup stays readable.
    tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    TextView zhantiebanBtn = contentView.findViewById(R.id.zhantiebanBtn);
    TextView closeBtn = contentView.findViewById(R.id.closeBtn);
    tv.setText(text);
    final PopupWindow pop = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // An empty ColorDrawable gives the popup a transparent background, which together with
    // outside-touchable lets taps outside close it.
    pop.setBackgroundDrawable(new ColorDrawable());
    // 设置点击窗口外边窗口消失
    pop.setFocusable(true);
    pop.setOutsideTouchable(true);
    //添加PopupWindow窗口关闭事件
    pop.setOnDismissListener(new poponDismissListener());
    // Centres the popup in the anchor view's window, then dims the activity; only
    // poponDismissListener undoes the dim.
    pop.showAtLocation(view, Gravity.CENTER, 0, 0);
    backgroundAlpha(0.6f);
    zhantiebanBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Copies the fileTxt field rather than the text argument; the two match because onClick
        // passes fileTxt.
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getmInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setPrimaryClip(ClipData.newPlainText("crash", fileTxt));
        Toast.makeText(MyCrashActivity.this, "复制到剪贴板", Toast.LENGTH_LONG).show();
        pop.dismiss();
      }
    });
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pop.dismiss();
      }
    });


  }


  @OnClick({R.id.close, R.id.look})
  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    // close ends the activity and then kills the current process, so the app stops running once
    // the crash screen is left.
    if (viewId == R.id.close) {
      finish();
      Process.killProcess(Process.myPid());

    } else if (viewId == R.id.look) {
      // The clicked look button only anchors the popup; its position comes from Gravity.CENTER.
      PopWindowspop(view, fileTxt);
    }
  }
}
