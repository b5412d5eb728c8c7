/*
 * Groups the constants for taking, picking and cropping a picture: three distinct request codes
 * and the directory and file names for saved images.
 */
package com.dalbevik.goheng.utils.config;

public class Configs {
	
		/**
		 * The inner class is not static, but its compile-time constants are still read as
		 * Configs.SystemPicture.NAME without any instance.
		 */
		public class SystemPicture{
			/**返回码 拍照*/
			public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
			/**返回码 相册*/
			public static final int PHOTO_REQUEST_GALLERY = 2;
			/**返回码 剪切*/
			public static final int PHOTO_REQUEST_CUT = 3;
			/**截图后保存的专有目录*/
			public static final String  SAVE_DIRECTORY="/go";
			/**原图name*/
			public static final String  SAVE_PIC_NAME="head.jpeg";
			/**小图name*/
			public static final String  SAVE_SMALL_PIC_NAME="small.jpg";
		}
}
