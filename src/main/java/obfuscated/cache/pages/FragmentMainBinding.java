/*
 * Finds the main screen's pager, history list, buttons and info panel once by id. The view model
 * is only stored and read back, so setting it refreshes nothing.
 */
package obfuscated.cache.pages;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pritedex.cardreader.R;

/**
 * Binding of fragment_main.
 */
public class FragmentMainBinding extends AppViewDataBinding {
    public final ViewPager2 mainViewPager;
    public final RecyclerView historyRecyclerView;
    public final View readButton;
    public final View historyButton;
    public final View settingButton;
    public final ConstraintLayout infoLayout;
    public final View infoButton;
    private MainViewModel viewModel;

    public FragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A field is null if fragment_main has no such id, since findViewById returns null rather
        // than throwing.
        mainViewPager = root.findViewById(R.id.mainViewPager);
        historyRecyclerView = root.findViewById(R.id.historyRecyclerView);
        readButton = root.findViewById(R.id.readButton);
        historyButton = root.findViewById(R.id.historyButton);
        settingButton = root.findViewById(R.id.settingButton);
        infoLayout = root.findViewById(R.id.infoLayout);
        infoButton = root.findViewById(R.id.infoButton);
    }

    /**
     * Callers must attach adapters and listeners to the views themselves, because storing the view
     * model does not do it.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }
}
