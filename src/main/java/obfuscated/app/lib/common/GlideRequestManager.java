package obfuscated.app.lib.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager, which Glide builds for every Glide.with call; it shows the
 * Glide and context that its request builders are made with.
 */
public class GlideRequestManager extends RequestManager {
    public final Glide glide;
    public final Context context;

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.glide = glide;
        this.context = context;
    }
}
