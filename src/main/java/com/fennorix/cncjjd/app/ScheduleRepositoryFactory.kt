/*
 * Supplies ScheduleRepository to MainApplication's factory definition. Building the repository
 * opens no database, because the database is fetched lazily on first use.
 */
package com.fennorix.cncjjd.app

import com.galbetor.pdjjdjd.ScheduleRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScheduleRepositoryFactory : Function2<Scope, DefinitionParameters, ScheduleRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduleRepository {
        // Takes nothing from the scope or parameters; every invoke builds a new
        // ScheduleRepository.
        return ScheduleRepository()
    }
}
