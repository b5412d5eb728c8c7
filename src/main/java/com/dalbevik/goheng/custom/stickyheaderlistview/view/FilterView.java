/*
 * Selection state lives in this view and survives each open and close. Four indices remember the
 * highlighted row of the left list, the category's right list, tab 1 and tab 2. Nothing opens
 * until setFilterData has supplied data. All three tabs share lvRight: each show builds a new
 * NameAdapter and a new item listener for it, so the handler always belongs to the tab that is
 * open. isShowing and filterPosition record which tab is open; show sets them, and resetAllStatus
 * clears them whenever the panel closes, whether through the mask, a choice or a second tap.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterTwoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏：三个标签(0分类、1类型、2排序)，show(position)在标签下展开对应的选项列表和半透明遮罩。
 * 分类用左右两个列表(区域和距离)，类型和排序只用右侧列表。选中一项后更新标签标题、收起并回调监听。
 * 点击标签只回调OnFilterClickListener，展开由调用方调用show决定。
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_category_title)
    TextView tvCategoryTitle;
    @BindView(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    @BindView(R.id.tv_sort_title)
    TextView tvSortTitle;
    @BindView(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    @BindView(R.id.tv_filter_title)
    TextView tvFilterTitle;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;

    /**
     * Stays null until setFilterData, and show returns early while it is null; the activity passed
     * with it is not stored.
     */
    private FilterData filterData;
    private boolean isShowing = false;
    /**
     * -1 means no tab is open; only show and resetAllStatus change it.
     */
    private int filterPosition = -1;
    /**
     * 布局中的标题文字，resetFilterTitle时恢复
     */
    private CharSequence[] defaultTitles;
    /**
     * Only the first title's colors are captured, and they are reused for all three tabs and for
     * unselected rows in NameAdapter.
     */
    private ColorStateList defaultTitleColor;
    /**
     * 各列表选中的位置，-1为未选
     */
    private int leftSelected = -1, categorySelected = -1, sortSelected = -1, filterSelected = -1;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.stickyheader_filter_layout, this);
        ButterKnife.bind(this);
        // Captured right after binding, in the same 0, 1, 2 order that getTitle uses, so
        // resetFilterTitle can bring back the layout text after setTvFilterTitle has replaced it.
        defaultTitles = new CharSequence[]{tvCategoryTitle.getText(), tvSortTitle.getText(), tvFilterTitle.getText()};
        defaultTitleColor = tvCategoryTitle.getTextColors();
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        // Tapping the dimmed mask closes the panel without choosing anything.
        viewMaskBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to the index that show, getTitle and getArrow use: ll_category 0, ll_sort
        // 1, ll_filter 2.
        switch (v.getId()) {
            case R.id.ll_category:
                performFilterClick(0);
                break;
            case R.id.ll_sort:
                performFilterClick(1);
                break;
            case R.id.ll_filter:
                performFilterClick(2);
                break;
            case R.id.view_mask_bg:
                resetAllStatus();
                break;
        }
    }

    /**
     * When no listener is set, a tab tap has no effect at all.
     */
    private void performFilterClick(int position) {
        if (onFilterClickListener != null) {
            onFilterClickListener.onFilterClick(position);
        }
    }

    public void setFilterData(Activity activity, FilterData filterData) {
        this.filterData = filterData;
    }

    /**
     * 展开第position个标签的选项；该标签已展开时收起。数据未到时不展开。
     */
    public void show(int position) {
        // This check comes before the null-data check, so an open panel can still be closed.
        if (isShowing && filterPosition == position) {
            resetAllStatus();
            return;
        }
        if (filterData == null) {
            return;
        }
        // Clears the highlight of the tab that was open before, so switching from tab 0 to tab 2
        // leaves only tab 2 colored, with its arrow turned 180 degrees.
        resetTabs();
        filterPosition = position;
        isShowing = true;
        getTitle(position).setTextColor(getResources().getColor(R.color.colorPrimary));
        getArrow(position).setRotation(180);
        switch (position) {
            case 0:
                setCategoryAdapter();
                break;
            case 1:
                // Passing the stored index highlights the earlier choice again when the panel
                // reopens.
                setTypesAdapter(filterData.getSorts(), sortSelected);
                break;
            case 2:
                setTypesAdapter(filterData.getFilters(), filterSelected);
                break;
        }
        // The list area and the mask become visible only after the adapter for this tab is in
        // place.
        llContentListView.setVisibility(VISIBLE);
        viewMaskBg.setVisibility(VISIBLE);
    }

    private void setCategoryAdapter() {
        // A null category gives an empty left list, so no row can be tapped.
        final List<FilterTwoEntity.DicBean> category = filterData.getCategory();
        List<String> names = new ArrayList<>();
        if (category != null) {
            for (FilterTwoEntity.DicBean bean : category) {
                names.add(bean.getAreaName());
            }
        }
        lvLeft.setVisibility(VISIBLE);
        lvLeft.setAdapter(new NameAdapter(names, leftSelected));
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterTwoEntity.DicBean left = category.get(position);
                // categorySelected indexes the old area's right list, so picking a different area
                // clears it, while tapping the same area again keeps it.
                if (leftSelected != position) {
                    categorySelected = -1;
                }
                leftSelected = position;
                // Exactly one DicBean ends up selected, and because the flag is set on the shared
                // beans it stays in filterData.
                for (int i = 0; i < category.size(); i++) {
                    category.get(i).setSelected(i == position);
                }
                ((NameAdapter) lvLeft.getAdapter()).setSelected(position);
                // 该区域没有二级选项时直接按区域筛选
                if (left.getTypeCounts() == null || left.getTypeCounts().size() == 0) {
                    // The tab shows the area name, the panel closes, and the listener gets null
                    // for the right entry.
                    setTvFilterTitle(0, left.getAreaName());
                    resetAllStatus();
                    if (onItemCategoryClickListener != null) {
                        onItemCategoryClickListener.onItemCategoryClick(left, null);
                    }
                } else {
                    // The panel stays open and the right list switches to this area's types.
                    setCategoryRight(left);
                }
            }
        });
        // On reopening, the right list of the earlier area comes back only if its index is still
        // within the current category list; otherwise the right list is empty and its old click
        // handler from another tab is dropped.
        if (leftSelected >= 0 && category != null && leftSelected < category.size()) {
            setCategoryRight(category.get(leftSelected));
        } else {
            lvRight.setAdapter(new NameAdapter(new ArrayList<String>(), -1));
            lvRight.setOnItemClickListener(null);
        }
    }

    private void setCategoryRight(final FilterTwoEntity.DicBean left) {
        // typeNames turns a null list into an empty one, so an area without types shows an empty
        // right list.
        final List<FilterEntity.TypesBean> right = left.getTypeCounts();
        lvRight.setAdapter(new NameAdapter(typeNames(right), categorySelected));
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categorySelected = position;
                FilterEntity.TypesBean entity = right.get(position);
                // Tab 0 shows the chosen type's name, not the area's.
                setTvFilterTitle(0, entity.getTypeName());
                resetAllStatus();
                if (onItemCategoryClickListener != null) {
                    onItemCategoryClickListener.onItemCategoryClick(left, entity);
                }
            }
        });
    }

    /**
     * 类型(1)和排序(2)：只用右侧列表
     */
    private void setTypesAdapter(final List<FilterEntity.TypesBean> list, int selected) {
        // Hides the left list that tab 0 may have shown; these tabs use only the right list.
        lvLeft.setVisibility(GONE);
        lvRight.setAdapter(new NameAdapter(typeNames(list), selected));
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterEntity.TypesBean entity = list.get(position);
                // filterPosition is read before resetAllStatus sets it to -1; reading it
                // afterwards would send every choice to the else branch.
                int tab = filterPosition;
                setTvFilterTitle(tab, entity.getTypeName());
                resetAllStatus();
                // Tab 1 stores sortSelected and calls the sort listener; any other tab stores
                // filterSelected and calls the filter listener.
                if (tab == 1) {
                    sortSelected = position;
                    if (onItemSortClickListener != null) {
                        onItemSortClickListener.onItemSortClick(entity);
                    }
                } else {
                    filterSelected = position;
                    if (onItemFilterClickListener != null) {
                        onItemFilterClickListener.onItemFilterClick(entity);
                    }
                }
            }
        });
    }

    private List<String> typeNames(List<FilterEntity.TypesBean> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (FilterEntity.TypesBean bean : list) {
                names.add(bean.getTypeName());
            }
        }
        return names;
    }

    /**
     * Any position other than 0 or 1 resolves to the third tab, so -1 or 3 both give
     * tvFilterTitle; getArrow below maps positions the same way.
     */
    private TextView getTitle(int position) {
        return position == 0 ? tvCategoryTitle : position == 1 ? tvSortTitle : tvFilterTitle;
    }

    private ImageView getArrow(int position) {
        return position == 0 ? ivCategoryArrow : position == 1 ? ivSortArrow : ivFilterArrow;
    }

    private void resetTabs() {
        for (int i = 0; i < 3; i++) {
            getTitle(i).setTextColor(defaultTitleColor);
            getArrow(i).setRotation(0);
        }
    }

    /**
     * 收起选项列表和遮罩，标签恢复未展开的样子
     */
    public void resetAllStatus() {
        isShowing = false;
        filterPosition = -1;
        // The titles and the selected indices are left alone, so a reopened tab still highlights
        // the last choice.
        resetTabs();
        llContentListView.setVisibility(GONE);
        viewMaskBg.setVisibility(GONE);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * position：0分类，1类型，2排序
     */
    public void setTvFilterTitle(int position, String title) {
        // Changes only the text; the selected indices stay as they are, so a title set from
        // outside can differ from the highlighted row.
        getTitle(position).setText(title);
    }

    /**
     * 标题恢复为布局中的文字，并清除各列表的选中项
     */
    public void resetFilterTitle() {
        for (int i = 0; i < 3; i++) {
            getTitle(i).setText(defaultTitles[i]);
        }
        // With all four cleared, the next show highlights nothing and the category's right list
        // starts empty.
        leftSelected = categorySelected = sortSelected = filterSelected = -1;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    /**
     * 选项名称列表，选中项用主题色
     */
    private class NameAdapter extends BaseAdapter {
        private List<String> names;
        private int selected;

        NameAdapter(List<String> names, int selected) {
            this.names = names;
            this.selected = selected;
        }

        /**
         * The left list uses this to move its highlight in place without a new adapter.
         */
        void setSelected(int selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.stickyheader_item_filter, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvName.setText(names.get(position));
            // Both branches set a color because rows are recycled, and a reused row would
            // otherwise keep the primary color of an earlier selection.
            if (position == selected) {
                tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tvName.setTextColor(defaultTitleColor);
            }
            return convertView;
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /**
     * leftEntity is always the area that was tapped, or the area whose type was tapped.
     */
    public interface OnItemCategoryClickListener {
        /**
         * rightEntity为null表示该区域没有二级选项
         */
        void onItemCategoryClick(FilterTwoEntity.DicBean leftEntity, FilterEntity.TypesBean rightEntity);
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity.TypesBean entity);
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity.TypesBean entity);
    }
}
