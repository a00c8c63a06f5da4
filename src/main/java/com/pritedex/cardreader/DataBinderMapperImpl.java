package com.pritedex.cardreader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import obfuscated.cache.pages.ActivityDetailsBinding;
import obfuscated.cache.pages.AdapterHistoryItemBinding;
import obfuscated.cache.pages.AdapterViewpagerMainBinding;
import obfuscated.cache.pages.DialogNicknameSettingBinding;
import obfuscated.cache.pages.FragmentMainBinding;

/**
 * Resolves this app's five layout ids to their binding classes; other layouts are left to the
 * library mapper listed by getDataBinderMappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1, so they never equal the 0 that SparseIntArray.get returns for an unmapped
     * id.
     */
    private static final int LAYOUT_ACTIVITYDETAILS = 1;

    private static final int LAYOUT_ADAPTERHISTORYITEM = 2;

    private static final int LAYOUT_ADAPTERVIEWPAGERMAIN = 3;

    private static final int LAYOUT_DIALOGNICKNAMESETTING = 4;

    private static final int LAYOUT_FRAGMENTMAIN = 5;

    public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(5);

    static {
        LAYOUT_ID_MAP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
        LAYOUT_ID_MAP.put(R.layout.adapter_history_item, LAYOUT_ADAPTERHISTORYITEM);
        LAYOUT_ID_MAP.put(R.layout.adapter_viewpager_main, LAYOUT_ADAPTERVIEWPAGERMAIN);
        LAYOUT_ID_MAP.put(R.layout.dialog_nickname_setting, LAYOUT_DIALOGNICKNAMESETTING);
        LAYOUT_ID_MAP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layout id gives 0 here, and the method returns null instead of throwing.
        int id = LAYOUT_ID_MAP.get(layoutId);
        if(id <= 0) {
            return null;
        }
        // The root view must carry the tag for its layout, such as "layout/fragment_main_0"; no
        // tag throws RuntimeException, a different tag throws IllegalArgumentException.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(id) {
            case  LAYOUT_ACTIVITYDETAILS: {
                if("layout/activity_details_0".equals(tag)) {
                    return new ActivityDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ADAPTERHISTORYITEM: {
                if("layout/adapter_history_item_0".equals(tag)) {
                    return new AdapterHistoryItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_history_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ADAPTERVIEWPAGERMAIN: {
                if("layout/adapter_viewpager_main_0".equals(tag)) {
                    return new AdapterViewpagerMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_viewpager_main is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGNICKNAMESETTING: {
                if("layout/dialog_nickname_setting_0".equals(tag)) {
                    return new DialogNicknameSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_nickname_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMAIN: {
                if("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
        }
        // Reached only if a mapped code has no case; all five codes are handled above.
        return null;
    }

    /**
     * No layout of this app has a merge root, so none binds from several views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags are not looked up by name here; 0 means none.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
