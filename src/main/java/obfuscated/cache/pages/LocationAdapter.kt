/*
 * Backs a RecyclerView with drawable resource ids: rows are plain ImageViews built in code, so no
 * layout file is inflated, and binding only swaps the image resource of a reused row.
 */
package obfuscated.cache.pages

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each drawable of items as a full-width image.
 */
class LocationAdapter(private val context: Context) : RecyclerView.Adapter<LocationAdapter.ImageHolder>() {
    /**
     * Assigning a new list doesn't notify the adapter, so the caller has to.
     */
    var items: List<Int> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With a full width and a WRAP_CONTENT height, this makes the view's height follow the
        // image's aspect ratio instead of leaving empty space.
        image.adjustViewBounds = true
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.setImageResource(items[position])
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
