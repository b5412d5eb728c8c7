/*
 * Personal-center screen: a grid of entries whose position indexes the string array, a fixed icon
 * array and the ACTIVITIES table. Each click checks the login status from MyApplication and opens
 * the target activity or the login screen. onResume animates the event button and, when logged in,
 * loads the header image through Volley's ImageLoader. The profile entry starts for result with
 * code 20000, and onActivityResult shows the image file whose path comes back in the result.
 */
package com.dalbevik.goheng.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.activity.AboutActivity;
import com.dalbevik.goheng.ui.activity.BodyFatMallActivity;
import com.dalbevik.goheng.ui.activity.CheckBillActivity;
import com.dalbevik.goheng.ui.activity.CouponActivity;
import com.dalbevik.goheng.ui.activity.CourseCardActivity;
import com.dalbevik.goheng.ui.activity.FeedbackActivity;
import com.dalbevik.goheng.ui.activity.LoginActivity;
import com.dalbevik.goheng.ui.activity.MyCourseActivity;
import com.dalbevik.goheng.ui.activity.PersonalCenterActivity;
import com.dalbevik.goheng.ui.activity.PicEventActivity;
import com.dalbevik.goheng.ui.activity.SettingActivity;
import com.dalbevik.goheng.custom.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类的用途：个人中心界面
 */
public class PersonalFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach. Click handlers and onResume use it to reach
     * MyApplication.
     */
    private Activity context;
    private Button p_activity;
    /**
     * Grid position is used directly as an index here, so the order must match R.array.personal
     * and the icon array; for example position 3 opens CouponActivity.
     */
    private static final Class[] ACTIVITIES = {PersonalCenterActivity.class, MyCourseActivity.class, CheckBillActivity.class, CouponActivity.class, CourseCardActivity.class, BodyFatMallActivity.class, FeedbackActivity.class, AboutActivity.class, SettingActivity.class};
    /**
     * Its length is the grid's item count. It must have at most nine entries, because getView and
     * the click handler index nine-element arrays by position.
     */
    private String[] stringArray;
    private CircleImageView img_head;

    /**
     * The application's shared queue, used to build the ImageLoader for the header picture.
     */
    private RequestQueue requestQueue;

    /**
     * 判断用户是否登录
     */
    private boolean isLogin = false;
    private boolean isFirstShowThisFrag;

    public PersonalFragment() {
        isFirstShowThisFrag = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_personal, container, false);

        GridView grid = (GridView) mView.findViewById(R.id.frag_personal_grid);
        img_head = (CircleImageView) mView.findViewById(R.id.frag_personal_head);
        p_activity = (Button) mView.findViewById(R.id.p_activity);

        requestQueue = ((MyApplication) context.getApplication()).getmRequestQueue();

        stringArray = getResources().getStringArray(R.array.personal);

        // The adapter reads its labels from stringArray and takes each icon from mipmaps at the
        // same position.
        BaseAdapter adapter = new BaseAdapter() {
            private int[] mipmaps = {R.mipmap.grid_icon1, R.mipmap.grid_icon2, R.mipmap.grid_icon3, R.mipmap.grid_icon4, R.mipmap.grid_icon5, R.mipmap.grid_icon6, R.mipmap.grid_icon7, R.mipmap.grid_icon8, R.mipmap.grid_icon9};

            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public Object getItem(int position) {
                return stringArray[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Inflates a cell only when there is no recycled view, and keeps the found views in a
            // ViewHolder tag so recycled cells skip findViewById.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_frag_personal_grid, null);
                    holder.tv = (TextView) convertView.findViewById(R.id.item_frag_personal_tv);
                    holder.img = (ImageView) convertView.findViewById(R.id.item_frag_personal_img);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv.setText(stringArray[position]);
                holder.img.setImageResource(mipmaps[position]);


                return convertView;
            }

            class ViewHolder {

                TextView tv;
                ImageView img;

            }
        };

        grid.setAdapter(adapter);

        // Login status is read fresh on each click, so logging in or out elsewhere takes effect
        // without recreating the view.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isLogin = ((MyApplication) context.getApplication()).getUserLoginStatus();
                Intent intent = new Intent(context, ACTIVITIES[position]);
                if (isLogin) {
                    switch (position) {
                        // Request code 20000 is the value onActivityResult checks to show the
                        // edited header image.
                        case 0:
                            /*修改个人资料*/
                            startActivityForResult(intent, 20000);
                            break;
                        case 1:
                        case 2:
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                            startActivity(intent);
                            break;
                        // The coupon screen opens in show mode with the coupon type "3".
                        case 3:
                            /*优惠卷*/
                            intent.putExtra("COUPON_DETAIL_TYPE", Constant.COUPON_SHOW);
                            intent.putExtra("COUPON_TYPE", "3");
                            startActivity(intent);
                            break;
                        // The body-fat mall entry shows only a toast and does not start the intent
                        // built above.
                        case 5:
                            Toast.makeText(context, "体脂城商城暂未开放", Toast.LENGTH_SHORT).show();
                            break;

                    }
                }else{

                    // When logged out, only position 7 (about us) opens directly. Every other
                    // position opens the login screen.
                    switch (position){

                        case 7:
                            /*关于我们*/
                            startActivity(intent);
                            break;
                        default:
                            Intent loginIntent=new Intent(context,LoginActivity.class);
                            startActivity(loginIntent);

                    }
                }

            }
        });
        // Opens login only when logged out. onResume also turns clickability off while logged in.
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((MyApplication) context.getApplication()).getUserLoginStatus()) {

                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The event button opens the picture-event screen when logged in, and the login screen
        // otherwise.
        p_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((MyApplication) context.getApplication()).getUserLoginStatus()) {

                    Intent intent = new Intent(context, PicEventActivity.class);
                    startActivity(intent);
                }else{

                    Intent intent=new Intent(context,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Runs on every return to the fragment, so the animation replays and the header image is
     * fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        /*增加一个动画*/
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.p_activity_anim);
        // A repeat count of 3 plays the animation four times; REVERSE makes alternate runs play
        // backwards.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        p_activity.startAnimation(animation);

        /*网络请求会员头像*/
        isLogin = ((MyApplication) context.getApplication()).getUserLoginStatus();
        if (isLogin) {
            img_head.setClickable(false);
            // A new loader is built on each resume over the cache returned by
            // MyImageCache.getMyImageCache().
            ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
            // Shows register_head while loading and err if the request fails.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(img_head, R.mipmap.register_head, R.mipmap.err);
            // The stored head path is relative, so it is appended to the server's base path.
            String url = "http://app.fitness.example:8080/fitnessProject/" + ((MyApplication) context.getApplication()).getHeadUrl();
            imageLoader.get(url, imageListener);

        } else {
            // When logged out, the header accepts clicks again so it can open the login screen.
            img_head.setClickable(true);
        }

    }

    /**
     * 保存到SD卡上面
     *
     * @param bitmap
     * @param s
     */
    public void saveImageFile(Bitmap bitmap, String s) {
        // Writes the bitmap as a PNG named s at the root of external storage, deleting any
        // existing file first. PNG is lossless, so the quality value 90 has no effect. The stream
        // is flushed only when compression succeeds and is closed in finally either way.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path + "/" + s);
        if (file.exists()) file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();

            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (context == null) {
            context = this.context;
        }

        // Only results with RESULT_OK and request code 20000 are handled. The returned "fileStr"
        // path is decoded and shown only if that file exists.
        if (resultCode == Activity.RESULT_OK) {

            // 处理结果
            switch (requestCode) {
                case 20000:
                    String fileStr = data.getStringExtra("fileStr");
                    File f = new File(fileStr);
                    if (f.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(fileStr);
                        img_head.setImageBitmap(bitmap);
                    }

                    break;

            }
        }
    }

    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
