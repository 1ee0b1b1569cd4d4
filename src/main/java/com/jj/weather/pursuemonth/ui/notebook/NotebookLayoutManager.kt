package com.jj.weather.pursuemonth.ui.notebook

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The notebook grid: (spanCount, orientation). */
typealias NotebookLayoutManager = StaggeredGridLayoutManager
