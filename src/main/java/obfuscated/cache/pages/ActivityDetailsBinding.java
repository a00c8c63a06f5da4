/*
 * Finds the details layout's toolbar and list once, in the constructor. The view model is only
 * stored and read back, so setting it refreshes no view.
 */
package obfuscated.cache.pages;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedex.cardreader.R;

/**
 * Binding of activity_details.
 */
public class ActivityDetailsBinding extends AppViewDataBinding {
    public final View toolbar;
    public final RecyclerView recyclerView;
    private DetailsViewModel viewModel;

    public ActivityDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A field is null if the layout has no such id, since findViewById returns null rather
        // than throwing.
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root's layout parameters from a parent
        // are not applied. The caller must add the root to a window itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_details, null, false);
    }

    public void setViewModel(DetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public DetailsViewModel getViewModel() {
        return viewModel;
    }
}
