/*
 * Holds a YXRemoteDataSource in a private property and declares no members.
 */
package app.recognize.repository

import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource

class RemoteRepository(private val remoteDataSource: YXRemoteDataSource)
