/*
 * Shows a user's current photo, lets them pick a replacement from the gallery (or the camera,
 * through a bottom dialog), uploads the picked file to Qiniu storage and then reports the
 * resulting URL to the app's server. initView reads the "url" and "code" extras, previews the
 * existing image and fetches the Qiniu upload token. onActivityResult turns the picker's answer
 * into a local path, previews it and passes it to upPhotoToQiniu. The upload callback picks one of
 * two server calls by the "code" extra. When the server answers with code 0, the new URL goes back
 * to the caller as the activity result.
 */
package com.lorrator.dating.sugar.activity.userinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.bean.Constant;
import com.lorrator.dating.sugar.dialog.CustomDialog;
import com.lorrator.dating.sugar.dialog.ToastDialog;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.retrifit.RequestParams;
import com.lorrator.dating.sugar.utils.PhotoUtils;
import com.lorrator.dating.sugar.utils.QnUploadHelper;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 图像
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the current or newly picked image. Its click listener is registered, but no case in
     * onClick matches its id, so taps on it do nothing.
     */
    ImageView mImageView;
    ImageView close;
    ImageView upPicture;
    /**
     * Holds the relative image path from the "url" extra at first. Once an upload succeeds it is
     * replaced by the uploaded file's URL, which is what goes into the result Intent.
     */
    private String mUrl = "";
    /**
     * Session token read from SPUtils. It is used to request the Qiniu token and for the upPhoto
     * call.
     */
    private String mToken = "";
    /**
     * Filled asynchronously by the getQiNiuToken callback. An upload started before that reply
     * arrives passes the empty initial value.
     */
    private String qiNiuToken = "";
    /**
     * Taken from the "code" extra. A value of "0" sends the uploaded URL to upData; anything else,
     * null included, goes to upPhoto with this value as the image code.
     */
    String code = "";
    /* 相机请求码 */
    public static final int CAMERA_REQUEST_CODE = 100;
    /* 相册请求码 */
    public static final int IMAGE_REQUEST_CODE = 101;
    /**
     * Built only in takePhotos. The take_picture, select_from_gallery and cancel cases dismiss it,
     * so they rely on takePhotos having run first.
     */
    private CustomDialog mDialog;
    private ToastDialog mToastDialog;
    /**
     * File handed to the camera as its output target. onActivityResult reads the captured picture
     * from it, so it must stay set until the camera returns.
     */
    private File tempFile = null;
    private ToastDialog dialog;

    @Override
    public int intiLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        // Lets the layout draw under the status bar, and uses top_view to keep content from
        // sitting beneath it.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)//解决状态栏和布局重叠问题
                .fullScreen(true)
                .init();
        mImageView = (ImageView) findViewById(R.id.photo);
        close = (ImageView) findViewById(R.id.close);
        upPicture = (ImageView) findViewById(R.id.upPhoto);
        mImageView.setOnClickListener(this);
        upPicture.setOnClickListener(this);
        close.setOnClickListener(this);

        // The extras are read first: mUrl drives the preview below and the returned result, and
        // code decides which server call follows an upload.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mUrl = mIntent.getStringExtra("url");
            code = mIntent.getStringExtra("code");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            // Stored image paths are relative, so the server's image base URL is put in front of
            // them.
            Glide.with(this).load(HttpUtils.imgbaseurl + mUrl).into(mImageView);

        }
        mToken = SPUtils.getString(Constant.TOKEN);
        // Without a saved session token no Qiniu token is requested, and qiNiuToken stays empty.
        if (!TextUtils.isEmpty(mToken)) {
            //获取七牛的   token
            HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
                @Override
                public void resultCallBack(QiniuBean data) {
                    // A code of 0 means success and carries the token in data; any other code
                    // shows the server's message instead.
                    if (data.getCode() == 0) {
                        qiNiuToken = data.getData();
                    } else {
                        Toast.makeText(PhotoActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable throwable) {
                    Toast.makeText(PhotoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getCurrentFocus();
        // Any touch that reaches the activity itself, meaning one no child view consumed, closes
        // the screen.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture:
                try {
                    // Creates the file the camera will write into before the intent is built,
                    // because the intent needs its location.
                    tempFile = PhotoUtils.createOriImageFile(PhotoActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent openCameraIntent = PhotoUtils.openSysCamera(PhotoActivity.this, tempFile);
                startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.select_from_gallery:
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                openAlbumIntent.setType("image/*");
                startActivityForResult(openAlbumIntent, IMAGE_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.upPhoto:
                // Opens the gallery directly and skips the camera/gallery dialog.
                Intent openAlbumIntent1 = new Intent(Intent.ACTION_PICK);
                openAlbumIntent1.setType("image/*");
                startActivityForResult(openAlbumIntent1, IMAGE_REQUEST_CODE);
                break;
        }
    }

    /**
     * Builds and shows the bottom sheet. Its three buttons route back into onClick, with this
     * activity as their listener.
     */
    private void takePhotos() {
        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo, R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(true);
        final Button take_picture = (Button) mDialog.findViewById(R.id.take_picture);
        final Button select_from_gallery = (Button) mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = (Button) mDialog.findViewById(R.id.cancel);
        take_picture.setOnClickListener(this);
        select_from_gallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();
    }

    /**
     * 获得相机或相册照片后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other non-OK result, leaves the current photo and all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The camera returns no data when it writes to a file target, so the path
                    // comes from tempFile, which was set before launch.
                    if (tempFile != null) {
                        Uri imageUri = Uri.fromFile(tempFile);
                        String imagePath = imageUri.getPath();
                        Glide.with(PhotoActivity.this).load(imagePath).into(mImageView);
                        upPhotoToQiniu(imagePath);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        // Turns the content URI into a file path through the MediaStore DATA
                        // column, because the upload helper takes a path.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                        // A provider without the column, or none at all, gives no path and no upload.
                        int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(proj[0]);
                        String imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (imagePath != null) {
                            Glide.with(PhotoActivity.this).load(imagePath).into(mImageView);
                            upPhotoToQiniu(imagePath);
                        }
                    }
                    break;
            }
        }
    }

    public void upPhotoToQiniu(String path) {
        // Draws a random value from 0 to 999999. Unless it already has six digits and begins with
        // 9, 100000 is added. For example, 42 becomes 100042, 850000 becomes 950000 and 912345
        // stays, so the result always lies in 100000..999999.
        int i = (int) (Math.random() * 1E06);

        String substring = String.valueOf(i);
        if (substring.length() == 6 && substring.substring(0, 1).equals("9")) {
            System.out.println(i);
        } else {
            i += 100000;
            System.out.println(i);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, which fills outWidth and outHeight without decoding the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // System.currentTimeMillis() + i is a numeric sum, worked out before any string is joined.
        // The key is therefore that sum followed by "s=<width>.000000-<height>.000000.jpg"; a
        // 3000x4000 image ends in "s=3000.000000-4000.000000.jpg".
        String key = System.currentTimeMillis() + i + "s=" + options.outWidth + ".000000" + "-" + options.outHeight + ".000000" + ".jpg";
        // Uploads the file under that key, using whatever Qiniu token is held at this moment. On
        // success the callback receives the file URL.
        QnUploadHelper.uploadPic(path, key, qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                // Updated before either server call, so the result Intent carries the new URL.
                mUrl = url;
                if ("0".equals(code)) {
                    Map<String, String> map = new HashMap<>();// 新建一个hashMap
                    // Sends the URL as tempStr7th with imgStatus "2" to upData. The token is read
                    // fresh from SPUtils rather than taken from mToken.
                    map.put("tempStr7th", mUrl);
                    map.put("imgStatus", "2");
                    Log.e("1111", url);
                    JSONObject jsonObject = new JSONObject(map);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                    HttpUtils.upData(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            // Both outcomes close the screen. Only code 0 sets RESULT_OK with the
                            // URL; otherwise the caller sees the default cancelled result.
                            if (baseJson.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("url", mUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void error(String json) {

                        }
                    });
                } else {
                    // Any other code sends imgCode and imgUrl, serialized with fastjson, to
                    // upPhoto.
                    RequestParams requestParams = new RequestParams();
                    requestParams.setImgCode(code);
                    requestParams.setImgUrl(url);
                    String strToJsonStr = JSON.toJSONString(requestParams);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strToJsonStr);
                    HttpUtils.upPhoto(PhotoActivity.this, mToken, requestBody, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            if (baseJson.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("url", mUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void error(String json) {

                        }
                    });
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // A failed upload is only logged. The screen stays open with the picked image
                // still previewed.
                Log.e("111", key);
            }
        });
    }


    /**
     * Shows a centred dialog that can't be cancelled and keeps it in mToastDialog.
     */
    private void showDialog() {
        mToastDialog = new ToastDialog(this, 0, 0, R.layout.dialog_toast, 0, Gravity.CENTER, 0);
        mToastDialog.setCancelable(false);
        mToastDialog.show();
    }
}
