/*
 * Shows studios on a map around the device's location and lets the user select one to see its
 * details in a bottom panel. The location listener centres the map on the first fix and asks the
 * presenter for studios; every finished map move records the new centre and zoom and asks again.
 * The presenter answers through showStudio, which merges studios by id into studioInfoList and
 * redraws all markers, drawing small type icons at zoom LOC_ZOOM or below and name-labelled views
 * above it. A marker click runs clickStudioMarker, which highlights the marker, fills the bottom
 * panel and slides it in; markerSelectIndex ties the selected marker to its entry in
 * studioInfoList. Choosing a type in the popup sets isTopicChange, so the next result replaces the
 * list instead of extending it.
 */
package com.dalbevik.goheng.business.map_mode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.search.SearchActivity;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.model.StudioModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.map.MyOrientationListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式
 */
public class MapModeActivity extends BaseActivity implements MapModeContract.View,
        TopicPopup.OnPopupCheckItemListener {

    /**
     * Keys for the Bundle attached to each marker as extra info. clickStudioMarker and
     * resetClickStatus read the studio and its list index back from that Bundle under these keys.
     */
    private static final String BUNDLE_KEY_STUDIO_INFO = "studioInfo";
    private static final String BUNDLE_KEY_STUDIO_INFO_INDEX = "studioInfoIndex";

    @BindView(R.id.mode_ll_back)
    LinearLayout mModeLlBack;
    @BindView(R.id.mode_ll_mid)
    LinearLayout mModeLlMid;
    @BindView(R.id.mode_rl_menu)
    RelativeLayout mModeLlMenu;
    @BindView(R.id.activity_map_mode)
    RelativeLayout mActivityMapMode;
    @BindView(R.id.mode_mapView)
    MapView mModeMapView;
    @BindView(R.id.mode_iv_dismiss)
    ImageView mModeIvDismiss;
    @BindView(R.id.mode_ll_studio_name_icon)
    LinearLayout mModeLlStudioNameIcon;
    @BindView(R.id.mode_tv_name)
    TextView mModeTvName;
    @BindView(R.id.mode_rating)
    RatingBar mModeRating;
    @BindView(R.id.mode_tv_score)
    TextView mModeTvScore;
    @BindView(R.id.mode_tv_loc)
    TextView mModeTvLoc;
    @BindView(R.id.mode_tv_distance)
    TextView mModeTvDistance;
    @BindView(R.id.mode_tv_price)
    TextView mModeTvPrice;
    @BindView(R.id.mode_rl_detail)
    RelativeLayout mModeRlDetail;
    @BindView(R.id.mode_tv_menu_topic)
    TextView mModeTvMenuTopic;


    /**
     * 放大地图程度的阈值
     */
    private final static float LOC_ZOOM = 13;
    /**
     * marker图片字体区域
     */
    private TextView markerBigTv;
    /**
     * marker图片区域
     */
    private ImageView markerBigImg;
    /**
     * marker视图
     */
    private View viewMarker;

    /**
     * Drawable ids read from R.array.icon_map_normal in onCreate. The array is indexed directly by
     * StudioInfo.getType(), so studio types are expected to lie in 0..length-1.
     */
    private int[] ICON_NORMAL; //场馆未选中时地图上图标
    /**
     * Parallel to ICON_NORMAL: the same type index gives the highlighted icon. Its length is taken
     * from the normal array.
     */
    private int[] ICON_SELECT; //场馆选中时地图上图标


    private MapModePresenter presenter;
    /**
     * Stays true until the first location fix arrives. It makes the listener centre the map and
     * start the first studio query only once, even though fixes keep arriving.
     */
    private boolean isFirstLoc = true;
    /**
     * Updated at the end of every map move. clickStudioMarker reuses it, so centring on a marker
     * keeps the zoom the user chose.
     */
    private float mCurrentZoom = LOC_ZOOM; //当前地图缩放级别
    /**
     * 地图状态监听
     */
    private MyMapStatusChangeListener myMapStatusChangeListener = new MyMapStatusChangeListener();
    /**
     * Becomes false when the zoom goes above LOC_ZOOM. It decides which marker list is filled, and
     * which branch click and reset handling take.
     */
    private boolean isSmallIcon = true; //覆盖物当前是否是小图标
    /**
     * Only one of the two marker lists is filled at a time, and addStudioInfoOverLayout clears
     * both before it redraws. Position i in the filled list matches position i in studioInfoList.
     */
    private List<Marker> mMarkerListSmall = new ArrayList<>(); //小图标的Marker覆盖物列表
    private List<Marker> mMarkerListBig = new ArrayList<>(); //大图标的Marker覆盖物列表
    /**
     * Index into both studioInfoList and the current marker list. It survives redraws so the
     * selection can be restored, and the detail click needs it to be set.
     */
    private int markerSelectIndex = -1; //选中的是哪个场馆的覆盖物，默认一个都没有被选中

    /**
     * 百度定位相关
     */
    private BaiduMap mBaiduMap; //百度地图对象
    /**
     * Created in initMap. onDestroy stops it, unregisters the listener and sets it to null.
     */
    private LocationClient mLocationClient; //定位服务的客户端。
    private MyLocationListener mBdLocationListener = new MyLocationListener(); //百度定位监听
    /**
     * Position from the latest fix. The orientation callback reuses it, so heading updates between
     * fixes do not move the location dot.
     */
    private double mCurrentLat;    //当前所在经纬度
    private double mCurrentLng;
    /**
     * Accuracy radius from the latest fix, passed to every MyLocationData built here.
     */
    private float mRadius;
    private MyLocationConfiguration.LocationMode mLocationMode = MyLocationConfiguration.LocationMode.NORMAL; //定位图层显示
    private float mCurrentDir; //当前方向
    private MyOrientationListener mMyOrientationListener; //方向传感器监听
    /**
     * Both values come from each location fix. The type menu cannot load until mCityName is
     * non-empty.
     */
    private String mCityCode;
    private String mCityName;

    /**
     * 弹窗相关
     */
    private TopicPopup mTopicPopup;
    /**
     * Index of the type last chosen in the popup. onPopupCheckItem compares a new choice against
     * it to decide whether the type changed.
     */
    private int checkPosition = 0;


    /**
     * 场馆相关
     */
    private int topic = 0;   //场馆筛选方式
    /**
     * Studios accumulated across queries, with no two sharing a studio id. The marker built for
     * entry i carries i in its Bundle.
     */
    private ArrayList<StudioInfo> studioInfoList = new ArrayList<>(); //场馆信息列表，用于显示在覆盖物上;此处会做筛选，避免无效添加
    private List<FilterEntity.TypesBean> types = new ArrayList<>(); //场馆类型列表
    /**
     * Map centre. It is set on the first fix and after every map move, and used as the query point
     * when a new type is picked.
     */
    private double mCenterLat; //中心点经纬度
    private double mCenterLng;
    /**
     * Set by onPopupCheckItem and cleared at the end of each map move. While it is true,
     * showStudio throws away the old studios instead of merging with them.
     */
    private boolean isTopicChange = false; //是否更换了搜索类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView inflates the MapView in the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_mode);
        setBaseBarDisplay(BarDisplay.NON);

        ButterKnife.bind(this);
        // The detail panel starts hidden. bottomViewAnim makes it visible when its first show
        // animation starts.
        mModeRlDetail.setVisibility(View.INVISIBLE);
        mModeTvMenuTopic.setSelected(false);
        //初始化图标
        Resources resources = getResources();
        // The normal and selected icon arrays are read in parallel; both TypedArrays are recycled
        // once their ids have been copied out.
        TypedArray typedArrayNormal = resources.obtainTypedArray(R.array.icon_map_normal);
        TypedArray typedArraySelect = resources.obtainTypedArray(R.array.icon_map_select);
        int length = typedArrayNormal.length();
        ICON_NORMAL = new int[length];
        ICON_SELECT = new int[length];
        for (int i = 0; i < length; i++) {
            ICON_NORMAL[i] = typedArrayNormal.getResourceId(i, 0);
            ICON_SELECT[i] = typedArraySelect.getResourceId(i, 0);
        }
        typedArrayNormal.recycle();
        typedArraySelect.recycle();
        // initMarkerClickEvent needs the mBaiduMap that initMap obtains, so the two calls must
        // stay in this order.
        initMap();
        initMarkerClickEvent(); //覆盖物点击事件
        presenter = new MapModePresenter(this, this);
    }

    /**
     * 初始化地图相关内容
     */
    public void initMap() {
        //初始化地图
        mBaiduMap = mModeMapView.getMap();
        //开启地图定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(this);
        // The listener is registered before start() so that the first fix reaches it.
        mLocationClient.registerLocationListener(mBdLocationListener);

        /**隐藏缩放控件*/
        mModeMapView.showZoomControls(false);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, bd09ll coordinates and a 5000 ms request interval. Fixes
        // therefore keep arriving about every five seconds, and each one passes through
        // onReceiveLocation.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll");  // 设置返回值的坐标类型。
        option.setScanSpan(5000);  //设置发起定位请求的间隔
        // The address has to be requested for getCity() on the fix to return the city name that
        // the type menu depends on.
        option.setIsNeedAddress(true);  //获取地址位置信息
        mLocationClient.setLocOption(option);
        mLocationClient.start(); //开启定位
        //设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mLocationMode, true, null));

        //创建一个方向传感器对象
        mMyOrientationListener = new MyOrientationListener(this);
        // Rebuilds the location data from the last known position and accuracy with the new
        // heading, so the location arrow turns between fixes.
        mMyOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentDir = x;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(mRadius)
                        .direction(mCurrentDir)
                        .latitude(mCurrentLat)
                        .longitude(mCurrentLng).build();
                mBaiduMap.setMyLocationData(locData);
            }
        });
        // Runs until onDestroy stops it.
        mMyOrientationListener.start();

        //注册地图状态改变监听
        mBaiduMap.setOnMapStatusChangeListener(myMapStatusChangeListener);

        //自定义覆盖物的View
        viewMarker = View.inflate(this, R.layout.map_studio_marker, null);
        // markerBigImg and markerBigTv belong to a single shared view. For each big marker their
        // content is set and then captured with BitmapDescriptorFactory.fromView, so a capture
        // must come right after that marker's content is set.
        markerBigImg = (ImageView) viewMarker.findViewById(R.id.marker_img_loc);
        markerBigTv = (TextView) viewMarker.findViewById(R.id.marker_tv_info);
    }

    @Override
    public void setPresenter(MapModeContract.Presenter presenter) {
        // The contract presenter is cast, so it must be a MapModePresenter.
        this.presenter = (MapModePresenter) presenter;
    }

    /**
     * Presenter callback with the studios near a query point. Studios whose id is not yet held are
     * added to studioInfoList, and the whole marker set is redrawn only if at least one was added.
     * An empty response after a type change clears the map.
     */
    @Override
    public void showStudio(StudioModel baseResponse) {
        // originalSize is used only in the log line below.
        int originalSize = studioInfoList.size();
        if (baseResponse != null) {
            List<StudioModel.StudiosBean> studios = baseResponse.getStudios();
            if (studios != null && studios.size() > 0) {
                LogUtil.d("新获取到的场馆数量：studios.size()=" + studios.size());
                //如果是更换筛选类型，之前的覆盖物全清空
                if (isTopicChange) {
                    // After a type change the old studios and their indices no longer apply, so
                    // the list is emptied and any selection is dropped with its panel hidden.
                    studioInfoList.clear();
                    //之前选中的序号在新列表中已无效
                    if (markerSelectIndex != -1) {
                        bottomViewAnim(false);
                        markerSelectIndex = -1;
                    }
                    LogUtil.d("改变搜索类型，清空列表 studioInfoList.size:" + studioInfoList.size());
                }
                //已有场馆列表的副本
                ArrayList<StudioInfo> studioInfoListTemp = new ArrayList<>();
                // Existence checks run against this copy of the list as it stood before this
                // response.
                studioInfoListTemp.addAll(studioInfoList);
                int addCount = 0;
                StudioInfo studioInfo;
                boolean isAdd = false;
                for (int i = 0; i < studios.size(); i++) {
                    StudioModel.StudiosBean s = studios.get(i);
                    //若不存在则添加该场馆
                    if (!isStudioExist(studioInfoListTemp, s)) {
                        isAdd = true;

                        List<StudioModel.StudiosBean.IconBean> icon = s.getIcon();
                        ArrayList<StudioInfo.IconBean> iconList = null;
                        if (icon != null) {
                            iconList = new ArrayList<StudioInfo.IconBean>();
                            for (int j = 0; j < icon.size(); j++) {
                                StudioInfo.IconBean iconBean = new StudioInfo.IconBean();
                                iconBean.setIconPath(icon.get(j).getIconPath());
                                iconBean.setIconValue(icon.get(j).getIconValue());
                                iconList.add(iconBean);
                            }
                        }
                        // The first argument is the studio's position in this response. Latitude
                        // and longitude arrive as strings, and a non-numeric value makes
                        // parseDouble throw.
                        studioInfo = new StudioInfo(i, s.getStudioId(), s.getType(), s.isIsVip(), s.getStudioName(), (float) s.getGradeScore(), s.getStudioAddr(), s.getDistance(), s.getConsumeMoney(), s.getMemPrice(), Double.parseDouble(s.getLat()), Double.parseDouble(s.getLng()), iconList);
                        studioInfoList.add(studioInfo);
                        addCount++;
                    }
                }
                //若列表被影响，则更新覆盖物
                if (isAdd && addCount > 0) {
                    LogUtil.d("++++++++++++++++++++新添加了场馆，更新界面。originalSize:" + originalSize + "   addCount:" + addCount + "  studioInfoList.size()" + studioInfoList.size());
                    addStudioInfoOverLayout(studioInfoList, isSmallIcon);
                } else {
                    LogUtil.d("--------------------没有新场馆，暂不更新界面");
                }
            } else {
                //更换筛选类型后没有场馆，清空之前类型的场馆和覆盖物
                if (isTopicChange) {
                    studioInfoList.clear();
                    if (markerSelectIndex != -1) {
                        bottomViewAnim(false);
                        markerSelectIndex = -1;
                    }
                    // Redrawing with the now-empty list removes the old type's markers from the
                    // map.
                    addStudioInfoOverLayout(studioInfoList, isSmallIcon);
                }
                if (checkPosition > 0) {
                    ToastUtil.show(this, "附近暂无该类型场馆");
                } else {
                    ToastUtil.show(this, "附近暂无该类型场馆");
                }
            }
        } else {
            // A null response gets only a toast; the list and markers stay as they were.
            ToastUtil.show(this, "信息错误");
        }
    }

    /**
     * 判断当前场馆是否已经存在于场馆列表
     *
     * @param studioInfoList 已有场馆列表
     * @param studiosBean    待判断的场馆
     * @return 列表中已有相同场馆id时为true
     */
    private boolean isStudioExist
    (
            ArrayList < StudioInfo > studioInfoList,
    StudioModel.StudiosBean studiosBean
    )
    {
        // Linear scan that compares studio ids with == and returns at the first match. A null list
        // means no match.
        boolean isExist = false;
        if (studioInfoList != null) {
            for (int i = 0; i < studioInfoList.size(); i++) {
                if (studioInfoList.get(i).getStudioId() == studiosBean.getStudioId()) {
                    isExist = true;
                    return isExist;
                }
            }
        }
        return isExist;
    }


    @Override
    public void showTypeTopic(FilterEntity baseResponse) {
        // Replaces the stored types with the response. The popup is created once and then reused
        // with the new data; checkPosition is passed to it only when it is created.
        types = baseResponse.getTypes();
        if (types != null && types.size() > 0) {
            if (mTopicPopup == null) {
                mTopicPopup = new TopicPopup(this, types, checkPosition);
                mTopicPopup.setOnPopupCheckItemListener(this);
            } else {
                mTopicPopup.setDataList(types);
            }
            // The popup is anchored to the menu view.
            mTopicPopup.showPopupWindow(mModeLlMenu);
        } else {
            ToastUtil.show(this, "暂无类型可选");
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }


    /**
     * 地图上场馆添加Marker覆盖物
     *
     * @param studioInfoList 场馆信息列表
     * @param isSmallIcon    是否使用小图标
     */
    private void addStudioInfoOverLayout
    (
            List<StudioInfo> studioInfoList
            ,
    boolean isSmallIcon
    )
    {
        // Every overlay is removed and rebuilt, so what the map shows always matches the given
        // list.
        mBaiduMap.clear();
        mMarkerListSmall.clear();
        mMarkerListBig.clear();
        // The panel is hidden but markerSelectIndex is kept, so the selection can be restored
        // after the redraw.
        if (markerSelectIndex != -1) {
            //清空选中信息的底部控件
            bottomViewAnim(false);
        }

        if (studioInfoList != null) {
            for (int i = 0; i < studioInfoList.size(); i++) {
                StudioInfo s = studioInfoList.get(i);
                LatLng latLng = new LatLng(s.getLat(), s.getLng()); //覆盖物经纬度
                Marker marker;

                // 生成覆盖物Marker
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).anchor(0f, 1f).zIndex(5);
                //设置marker的动画类型，可以是MarkerAnimateType.grow:生长的动画，也可以是MarkerAnimateType.drop:掉下来的动画
                markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                // Small mode uses the normal drawable for the studio's type. Big mode sets the
                // name on the shared view and captures it as a bitmap.
                if (isSmallIcon) {
                    //普通状态下设置图片
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(ICON_NORMAL[s.getType()]));
                    marker = (Marker) (mBaiduMap.addOverlay(markerOptions));
                    mMarkerListSmall.add(marker);
                } else {
                    markerBigTv.setText(s.getName());
                    markerOptions.icon(BitmapDescriptorFactory.fromView(viewMarker));
                    marker = (Marker) (mBaiduMap.addOverlay(markerOptions));
                    mMarkerListBig.add(marker);
                }

                //将场馆基本信息和列表序号放在marker的绑定信息中
                Bundle bundle = new Bundle();
                // Storing i lets a click map a marker back to its position in studioInfoList and
                // in the marker list.
                bundle.putInt(BUNDLE_KEY_STUDIO_INFO_INDEX, i);
                bundle.putSerializable(BUNDLE_KEY_STUDIO_INFO, s);
                marker.setExtraInfo(bundle);
            }
        }
        // Restores the previous selection on the rebuilt markers, which recentres the map and
        // shows the panel again. Example: studio 2 is selected and the zoom crosses 13; the
        // markers are rebuilt big and marker 2 is highlighted again.
        if (markerSelectIndex != -1) {
            //恢复上次选中marker的状态
            clickStudioMarker(isSmallIcon, isSmallIcon ? mMarkerListSmall.get(markerSelectIndex) : mMarkerListBig.get(markerSelectIndex));
        }

    }


    /**
     * 覆盖物点击事件
     */
    private void initMarkerClickEvent() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                clickStudioMarker(isSmallIcon, marker);
                // Returning true consumes the click.
                return true;
            }
        });
    }


    /**
     * 点击覆盖物之后获取场馆信息
     *
     * @param isSmallMode 覆盖物是否是小图标
     * @param marker      点击的覆盖物
     */
    private void clickStudioMarker(boolean isSmallMode, Marker marker) {
        // Both the studio and its list index come from the Bundle attached when the marker was
        // built, and the index becomes the new selection.
        StudioInfo s = (StudioInfo) marker.getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO);
        markerSelectIndex = (int) marker.getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO_INDEX);//场馆列表中序号

        //地图滑动使之居中
        LatLng latLng = new LatLng(s.getLat(), s.getLng());
        MapStatus.Builder builder = new MapStatus.Builder();
        // The current zoom is reused so that centring on the studio does not change the zoom.
        builder.target(latLng).zoom(mCurrentZoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //修改自身覆盖物形态为已点击图标，其余覆盖物还原
        LogUtil.d("LOC", "点击的场馆序号index=" + markerSelectIndex);
        Marker markerOthers;
        StudioInfo studioInfoTemp;
        // Small mode: the clicked marker gets the selected icon for its type and the top z-index,
        // and every other marker goes back to the normal icon at z-index 5.
        if (isSmallMode) { //覆盖物还是小图标

            for (int i = 0; i < mMarkerListSmall.size(); i++) {
                studioInfoTemp = (StudioInfo) mMarkerListSmall.get(i).getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO);
                markerOthers = mMarkerListSmall.get(i);
                if (markerSelectIndex == i) {
                    markerOthers.setIcon(BitmapDescriptorFactory.fromResource(ICON_SELECT[studioInfoTemp.getType()]));
                    markerOthers.setZIndex(Integer.MAX_VALUE);
                } else {
                    markerOthers.setIcon(BitmapDescriptorFactory.fromResource(ICON_NORMAL[studioInfoTemp.getType()]));
                    markerOthers.setZIndex(5);
                }
            }
        } else { //覆盖物为大图标
            // Big mode: for each marker the shared view's backgrounds and name are set, then it is
            // captured again as that marker's icon, so the selected state shows in the bitmap.
            for (int i = 0; i < mMarkerListBig.size(); i++) {
                studioInfoTemp = (StudioInfo) mMarkerListBig.get(i).getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO);
                markerOthers = mMarkerListBig.get(i);
                if (i == markerSelectIndex) {
                    markerOthers.setZIndex(Integer.MAX_VALUE);
                    markerBigImg.setBackgroundResource(ICON_SELECT[studioInfoTemp.getType()]);
                    markerBigTv.setBackgroundResource(R.drawable.bg_map_mode_big_select);
                } else {
                    markerOthers.setZIndex(5);
                    markerBigImg.setBackgroundResource(ICON_NORMAL[studioInfoTemp.getType()]);
                    markerBigTv.setBackgroundResource(R.drawable.bg_map_mode_big_normal);

                }
                markerBigTv.setText(studioInfoTemp.getName());
                BitmapDescriptor bd = BitmapDescriptorFactory.fromView(viewMarker);
                markerOthers.setIcon(bd);
            }
        }


        //底部显示场馆信息
        constructBottomInfo(s);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's resume and pause calls.
        mModeMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mModeMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and its listener unregistered before the MapView is destroyed. The
        // orientation sensor is stopped last.
        super.onDestroy();
        //关闭定位
        if (mLocationClient != null && mBdLocationListener != null) {
            mLocationClient.stop();//关闭定位
            mLocationClient.unRegisterLocationListener(mBdLocationListener);//注销掉监听
            mLocationClient = null;//置空定位对象
        }
        mModeMapView.onDestroy();
        mMyOrientationListener.stop();
    }

    /**
     * 构造底部场馆信息展示
     *
     * @param studioInfo 要展示的场馆信息
     */
    private void constructBottomInfo(StudioInfo studioInfo) {


        List<StudioInfo.IconBean> iconList = studioInfo.getIconList();
        //清除之前数据
        if (mModeLlStudioNameIcon.getChildCount() >= 2) {
            mModeLlStudioNameIcon.removeViews(1, mModeLlStudioNameIcon.getChildCount() - 1);
        }
        if (iconList != null) {
            for (int i = 0; i < iconList.size(); i++) {
                ImageView imageView = new ImageView(this);
                //该imageView的ScaleType设置为FIT_XY，即拉伸图片填满控件
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each icon goes after the first child in list order. The LayoutParams only exist
                // once the view has been added, which is why the cast follows addView.
                mModeLlStudioNameIcon.addView(imageView, i + 1);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The size and left margin are raw pixels, not dp.
                params.width = 30;
                params.height = 30;
                params.setMargins(10, 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                // The icon path is appended to a fixed server base before it is loaded.
                ImgLoadUtil.loadImg(this, "http://app.studio-host.example:9997/" + iconList.get(i).getIconPath(), imageView);
            }
        }


        // Concatenating with "" turns each value into text for setText.
        mModeTvName.setText(studioInfo.getName() + "");
        mModeRating.setRating(studioInfo.getRating());
        mModeTvScore.setText(studioInfo.getRating() + "");
        mModeTvLoc.setText(studioInfo.getAddress() + "");
        // Distance arrives as a string in metres. From 1000 up it is shown in km, rounded half-up
        // to 2 decimals: "1234" shows as 1.23km. Below that the double is printed directly, so
        // "850" shows as 850.0m.
        double dis = Double.parseDouble(studioInfo.getDistance());
        if (dis >= 1000) {
            mModeTvDistance.setText(ConvertUtil.getDecimal(dis / 1000, BigDecimal.ROUND_HALF_UP, 2) + "km");
        } else {
            mModeTvDistance.setText(dis + "m");
        }
        // VIP studios show the member price; all others show the regular price.
        if (studioInfo.isVip()) {
            mModeTvPrice.setText("¥" + studioInfo.getVipPrice());
        } else {
            mModeTvPrice.setText("¥" + studioInfo.getNormalPrice());
        }

        bottomViewAnim(true);
    }


    /**
     * 底部信息展示控件动画
     *
     * @param toShow true:在屏幕中  false:在屏幕外
     */
    private void bottomViewAnim(boolean toShow) {
        // Slides the panel vertically by its measured height: from that offset up to 0 to show it,
        // or down to that offset to hide it. Hiding only moves the panel off screen and never
        // changes its visibility. If the panel has not been measured, its height is 0 and it does
        // not move.
        ObjectAnimator objectAnimator;
        if (toShow) {
            objectAnimator = ObjectAnimator.ofFloat(mModeRlDetail, "translationY",
                    mModeRlDetail.getMeasuredHeight(), 0);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mModeRlDetail, "translationY",
                    0, mModeRlDetail.getMeasuredHeight());
        }
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is switched in a posted Runnable once the animation starts, so the
                // first show makes the panel appear that started INVISIBLE.
                mModeRlDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mModeRlDetail.getVisibility() != View.VISIBLE) {
                            mModeRlDetail.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        objectAnimator.start();
    }

    @OnClick({R.id.mode_ll_back, R.id.mode_ll_mid, R.id.mode_rl_menu, R.id.mode_rl_detail, R.id.mode_iv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mode_ll_back:
                finish();
                break;
            case R.id.mode_ll_mid:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.mode_rl_menu: //切换场馆筛选方式
                // The type menu needs the city name from a location fix. The name is turned into a
                // code for the presenter, which answers through showTypeTopic.
                if (!TextUtils.isEmpty(mCityName)) {
                    presenter.getTypeTopic(AppUtils.CityToCode(mCityName)+"");
                } else {
                    ToastUtil.show(this, "定位错误");
                }
                break;
            case R.id.mode_rl_detail: //场馆详细信息
                // Opening details needs a current selection; the selected studio's id is passed
                // on.
                if (studioInfoList != null && studioInfoList.size() > 0 && markerSelectIndex != -1) {
                    Intent intent = new Intent(this, StudioDetailsActivity.class);
                    intent.putExtra("studioId", studioInfoList.get(markerSelectIndex).getStudioId());
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "数据错误");
                }

                break;
            case R.id.mode_iv_dismiss: //去掉该场馆信息
                resetClickStatus(isSmallIcon);
                break;
        }
    }


    /**
     * 恢复所有可点击控件到未点击的状态
     */
    private void resetClickStatus(boolean isSmallMode) {
        // Clears the selection and returns every marker to its normal icon at z-index 5. In big
        // mode each marker is captured again from the shared view with normal backgrounds. The
        // panel then slides out.
        markerSelectIndex = -1;
        Marker markerOthers;
        StudioInfo studioInfoTemp;
        if (isSmallMode) {
            for (int i = 0; i < mMarkerListSmall.size(); i++) {
                studioInfoTemp = (StudioInfo) mMarkerListSmall.get(i).getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO);
                markerOthers = mMarkerListSmall.get(i);
                markerOthers.setIcon(BitmapDescriptorFactory.fromResource(ICON_NORMAL[studioInfoTemp.getType()]));
                markerOthers.setZIndex(5);
            }
        } else {
            for (int i = 0; i < mMarkerListBig.size(); i++) {
                studioInfoTemp = (StudioInfo) mMarkerListBig.get(i).getExtraInfo().get(BUNDLE_KEY_STUDIO_INFO);
                markerOthers = mMarkerListBig.get(i);
                markerOthers.setZIndex(5);
                markerBigImg.setBackgroundResource(ICON_NORMAL[studioInfoTemp.getType()]);
                markerBigTv.setBackgroundResource(R.drawable.bg_map_mode_big_normal);
                markerBigTv.setText(studioInfoTemp.getName());
                BitmapDescriptor bd = BitmapDescriptorFactory.fromView(viewMarker);
                markerOthers.setIcon(bd);
            }
        }
        bottomViewAnim(false);
    }

    /**
     * 切换场馆搜索类型 之后的回调
     *
     * @param dataList 类型列表
     * @param position 选择的类型的index
     */
    @Override
    public void onPopupCheckItem(List<FilterEntity.TypesBean> dataList, int position) {
        // The type counts as changed only if a different position is picked. Example:
        // checkPosition 0 and position 2 give true, so the next result replaces the list; picking
        // 0 again gives false and merges.
        isTopicChange = (checkPosition != position);
        LogUtil.d("更换了场馆的类型");
        checkPosition = position;
        if (mModeTvMenuTopic != null) {
            mModeTvMenuTopic.setSelected(true);
            mModeTvMenuTopic.setText(dataList.get(position).getTypeName());
        }
        topic = dataList.get(position).getTypeId();
        // The query uses the current map centre, not the device position.
        presenter.getStudioInfo(topic, mCenterLat, mCenterLng, MapModePresenter.Pattern.PART);
    }


    /**
     * 百度定位-定位监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores callbacks that arrive with no map view or no fix.
            if (mModeMapView == null || bdLocation == null) {
                return;
            }
            LogUtil.d("LOC", "bdLocation.getRadius()=" + bdLocation.getRadius());
            // Accuracy, city code and city name are refreshed on every fix.
            mRadius = bdLocation.getRadius();
            mCityCode = bdLocation.getCityCode();
            mCityName = bdLocation.getCity();
            //用于更新自己的位置
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(mRadius)
                    .direction(mCurrentDir)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();

            /**
             * 根据百度地图提供的接口，看到最后必须是那个mBaiduMap的setMyLocationData()
             */
            mCurrentLat = bdLocation.getLatitude();
            mCurrentLng = bdLocation.getLongitude();
            // Moves the location dot on the map. The heading comes from the orientation sensor.
            mBaiduMap.setMyLocationData(data);

            // On the first fix only, the map is centred on the device at LOC_ZOOM and the first
            // studio query is sent for the current type. Later fixes only move the dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                mCenterLat = mCurrentLat;
                mCenterLng = mCurrentLng;
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()); //当前位置经纬度
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(LOC_ZOOM);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                presenter.getStudioInfo(topic, mCurrentLat, mCurrentLng, MapModePresenter.Pattern.PART);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }


    //获取地图状态变化
    public class MyMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(final MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Any finished map move ends type-change mode, so results for the new area merge into
            // the list. The zoom and centre are recorded for later clicks and type queries.
            isTopicChange = false;
            mCurrentZoom = mapStatus.zoom;
            mCenterLat = mapStatus.target.latitude;
            mCenterLng = mapStatus.target.longitude;
            boolean isNeedChangeMode = false;
            // A zoom above 13 selects big markers and 13 or below selects small ones. The markers
            // are redrawn only when the mode flips: moving from 12 to 14 switches to big, moving
            // from 14 to 15 does not redraw.
            if (mCurrentZoom > LOC_ZOOM && isSmallIcon) {
                LogUtil.d("切换大图标模式mapStatus.zoom=" + mCurrentZoom);
                isSmallIcon = false;
                isNeedChangeMode = true;
            } else if (mCurrentZoom <= LOC_ZOOM && !isSmallIcon) {
                LogUtil.d("切换小图标模式mapStatus.zoom=" + mCurrentZoom);
                isSmallIcon = true;
                isNeedChangeMode = true;
            }
            if (isNeedChangeMode) {
                // The panel is hidden during the redraw. If a studio is selected, the redraw
                // selects it again and slides the panel back in.
                mModeRlDetail.setVisibility(View.INVISIBLE);
                addStudioInfoOverLayout(studioInfoList, isSmallIcon);
            }
            // Every finished move queries studios around the new centre. Studios already held are
            // skipped in showStudio, so only new ones trigger a redraw.
            presenter.getStudioInfo(topic, mapStatus.target.latitude, mapStatus.target.longitude, MapModePresenter.Pattern.PART);

        }
    }

}
