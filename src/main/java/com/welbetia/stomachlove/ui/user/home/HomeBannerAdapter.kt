/*
 * Supplies banner pages from a list of image strings: onCreateHolder builds a full-size,
 * center-cropped ImageView in code, and onBindView loads the first comma-separated entry into it
 * with Glide.
 */
package com.welbetia.stomachlove.ui.user.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(data: MutableList<String>) :
    BannerAdapter<String, HomeBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // MATCH_PARENT on both sides makes the image fill the whole banner page, and CENTER_CROP
        // below trims the overflow rather than letterboxing.
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        // The entry may list several comma-separated images; only the first is shown
        if (data.contains(",")) {
            val covers = data.split(",")
            // Passing the item view to Glide ties the load to the lifecycle of whatever hosts that
            // view.
            Glide.with(holder.itemView).load(covers[0]).into(holder.imageView)
        } else {
            Glide.with(holder.itemView).load(data).into(holder.imageView)
        }
    }

    /**
     * The holder keeps the ImageView as a property, so onBindView loads into it without a view
     * lookup.
     */
    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
