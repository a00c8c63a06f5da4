/*
 * Shows a list of CardHistory records passed in by the launching screen. onCreate inflates the
 * data-binding layout and wires the view model and adapter into it. It then restyles the toolbar,
 * fills the adapter from the intent's "bundle" extra, and gives the toolbar's right area a
 * DeleteCardClickListener bound to this activity.
 */
package com.pritedex.cardreader.ui

import android.os.Bundle
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pritedex.cardreader.R
import obfuscated.cache.pages.ActivityDetailsBinding
import com.pritedex.cardreader.model.bean.CardHistory
import obfuscated.cache.pages.BaseActivity
import obfuscated.cache.pages.DetailsAdapter
import obfuscated.cache.pages.DeleteCardClickListener
import obfuscated.cache.pages.DetailsViewModel

class DetailsActivity : BaseActivity() {

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes such
     * as rotation.
     */
    private val viewModel : DetailsViewModel by lazy { ViewModelProvider(this)[DetailsViewModel::class.java] }
    private val adapter :DetailsAdapter by lazy { DetailsAdapter() }
    private lateinit var detailsBinding: ActivityDetailsBinding
    private lateinit var toolbar_layout : ConstraintLayout
    private lateinit var toolbar_rightLayout : ConstraintLayout

    companion object{
        private const val zeroValue = 0
    }
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        detailsBinding = ActivityDetailsBinding.inflate(layoutInflater)

        setContentView(detailsBinding.root)

        detailsBinding.viewModel = viewModel

        // Needed so that LiveData expressions in the layout are observed and refresh the views.
        detailsBinding.lifecycleOwner = this

        detailsBinding.recyclerView.adapter = adapter


        toolbar_layout = detailsBinding.toolbar.findViewById<ConstraintLayout>(R.id.toolbar_layout)
        toolbar_rightLayout = detailsBinding.toolbar.findViewById<ConstraintLayout>(R.id.toolbar_rightLayout)


        toolbar_layout.background = ContextCompat.getDrawable(this,R.drawable.cardlayout_bg)


        // The launching intent must carry a "bundle" extra; without it, the !! throws and the
        // activity fails to start.
        val bundle   = intent.getBundleExtra("bundle")!!
        // This cast is unchecked. A missing key yields null, and in that case the adapter is left
        // untouched.
        val cList   = bundle.getSerializable("cardHistories") as List<CardHistory>?
        cList?.let {

            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        toolbar_rightLayout.setOnClickListener(DeleteCardClickListener(this))

    }
}
