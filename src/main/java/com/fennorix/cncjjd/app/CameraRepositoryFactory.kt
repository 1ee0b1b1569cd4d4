package com.fennorix.cncjjd.app

import app.recognize.repository.DecisionStore
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CameraRepositoryFactory : Function2<Scope, DefinitionParameters, DecisionStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DecisionStore {
        // Parameters passed at injection time are unused; YXRemoteDataSource must be resolvable
        // from this scope.
        return DecisionStore(scope.get<YXRemoteDataSource>())
    }
}
