/*
 * Builds a RemoteRepository for Koin from the scope's YXRemoteDataSource, following the same
 * pattern as CameraRepositoryFactory.
 */
package com.fennorix.cncjjd.app

import app.recognize.repository.RemoteRepository
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteRepositoryFactory : Function2<Scope, DefinitionParameters, RemoteRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteRepository {
        // Koin must already have a YXRemoteDataSource definition visible from this scope, or this
        // get call fails.
        return RemoteRepository(scope.get<YXRemoteDataSource>())
    }
}
