package com.domain.usecase

import com.obmedor.cnbdjjd.pwjdjd.FeedbackRequest
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource

class FeedbackUseCase(
    private val remoteDataSource: YXRemoteDataSource,
) {
    suspend fun feedback(bean: FeedbackRequest): YXResultData<String> {
        val data = remoteDataSource.feedback(bean)
        // Nothing extra is done on success; the result is passed through as is.
        if (data is YXResultData.Success) {
        }
        // Non-success results are returned unchanged as well, so callers must handle every
        // YXResultData case themselves.
        return data
    }
}
