/*
 * Lets the user take a photo or pick one from the gallery, copies the chosen image into the app's
 * files directory and returns that file's path under KEY_PHOTO_PATH. For the camera, an empty
 * MediaStore entry is created first and its Uri is kept in photoUri. onActivityResult then knows
 * where the picture was written, or which entry to delete if the user cancels.
 */
package com.talravan.boche.main.activitys.customer;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选取，返回图片路径(photo_path)
 */
public class SelectPicActivity extends CommonActivity implements View.OnClickListener {
	public static final String KEY_PHOTO_PATH = "photo_path";
	private final String IMAGE_TYPE = "image/*";
	/** 调用系统相册-选择图片 */
	private final int IMAGE_CODE = 0;
	/** 调用系统拍照 */
	private final int CAMERA_CODE = 1;
	/** 相机写入照片的地址 */
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_pic);
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			photoUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, CAMERA_CODE);
			break;
		case R.id.btn_pick_photo:
			intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
			startActivityForResult(intent, IMAGE_CODE);
			break;
		// Covers the cancel button and the dialog_layout background, which both close the screen
		// without a result.
		default:// 取消或点击空白处
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			if (requestCode == CAMERA_CODE && photoUri != null) {
				// 取消拍照，删除空的相册条目
				getContentResolver().delete(photoUri, null, null);
			}
			return;
		}
		// 复制到应用自己的文件，返回其路径
		File file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
		try {
			// The camera result is read from photoUri because the capture intent wrote there; a
			// gallery pick carries its content Uri in data.
			Uri uri = requestCode == CAMERA_CODE ? photoUri : data.getData();
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			// The loop copies chunks of up to 8192 bytes and stops once read returns no bytes,
			// which happens at -1 at end of stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			ToastText(getString(R.string.send_img_file_not_exist));
			return;
		}
		Intent intent = new Intent();
		intent.putExtra(KEY_PHOTO_PATH, file.getPath());
		setResult(RESULT_OK, intent);
		finish();
	}
}
