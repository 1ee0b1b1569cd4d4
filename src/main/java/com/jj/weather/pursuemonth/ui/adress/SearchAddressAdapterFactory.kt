/*
 * Each invoke returns a new SearchResultAdapter built on one fixed layout resource.
 */
package com.jj.weather.pursuemonth.ui.adress

import com.jj.weather.pursuemonth.R

object SearchAddressAdapterFactory : () -> SearchResultAdapter {

    override fun invoke(): SearchResultAdapter =
        SearchResultAdapter(R.layout.ssqsyv_zkyqj_jarxw)
}
