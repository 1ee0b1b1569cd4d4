/*
 * Builds a CameraRepository for Koin by fetching the YXRemoteDataSource from the resolving scope
 * and passing it to the constructor.
 */
package com.fennorix.cncjjd.app

import app.recognize.repository.CameraRepository
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraRepositoryFactory : Function2<Scope, DefinitionParameters, CameraRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CameraRepository {
        // The parameters argument is never read, so values passed at resolution time have no
        // effect here.
        return CameraRepository(scope.get<YXRemoteDataSource>())
    }
}
