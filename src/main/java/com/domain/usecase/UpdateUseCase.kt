package com.domain.usecase

import com.obmedor.cnbdjjd.pwjdjd.UpdateInfo
import com.obmedor.cnbdjjd.pwjdjd.UpdateRequest
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource

class UpdateUseCase(
    private val remoteDataSource: YXRemoteDataSource,
) {
    suspend fun getUpdate(body: UpdateRequest): YXResultData<UpdateInfo> {
        val data = remoteDataSource.getUpdateInfo(body)
        // Nothing extra is done on success; the result is passed through as is.
        if (data is YXResultData.Success) {
        }
        // Any non-success result also reaches the caller unchanged; no retry, mapping or caching
        // happens here.
        return data
    }
}
