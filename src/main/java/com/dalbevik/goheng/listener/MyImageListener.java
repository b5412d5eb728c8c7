/*
 * Volley ImageLoader callback that shows a loaded bitmap in the given view when that view is an
 * ImageView. With isHead set, it also writes the bitmap to head.png at the root of external
 * storage. On a failed load it shows the register_head image instead.
 */
package com.dalbevik.goheng.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyImageListener implements ImageLoader.ImageListener{

	private View view;
	private Context context;
	/**
	 * Stays false unless the three-argument constructor sets it.
	 */
	private boolean isHead;
	public MyImageListener(View view,Context context) {
		super();
		this.view=view;
		this.context = context;
	}
	
	public MyImageListener(View view,Context context, boolean isHead) {
		super();
		this.view=view;
		this.context = context;
		this.isHead = isHead;
	}


	@Override
	public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
		Bitmap bitmap = imageContainer.getBitmap();
		// Volley can call back at once with a null bitmap while the download is still running, so
		// nothing is saved until a real bitmap arrives.
		if(isHead && null != bitmap){
			saveImageFile(bitmap, "head.png");
		}
		
		if(null !=view && view instanceof ImageView){
			((ImageView)view).setImageBitmap(bitmap);
		}
	}

	/**
	 * 图片下载返回错误回调
	 */
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if(isHead){
			((ImageView)view).setImageResource(R.mipmap.register_head);
		}
		Toast.makeText(context, "图片错误", Toast.LENGTH_SHORT).show();
	}
	
	public void saveImageFile(Bitmap bmp, String name) {
		//首先保存图片
		String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(sdDir+"/"+name);
        // Deletes any earlier copy so that each save replaces head.png.
        if (appDir.exists()) {
            appDir.delete();
        }
        FileOutputStream fos = null;
        try {
			fos = new FileOutputStream(appDir);
			// PNG is lossless, so the quality value 90 is ignored. The stream is closed again in
			// finally whether or not compress succeeds.
			if(bmp.compress(Bitmap.CompressFormat.PNG, 90, fos)){
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    }
}
